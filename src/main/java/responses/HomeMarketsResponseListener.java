/*
 * Handles the home screen's market reply. It checks the session, stores the wallet and account
 * fields, and shows the markets and ticker. It then caches them as a snapshot and ends the
 * refresh. Session problems log the user out to Login; a parse error only ends the refresh.
 */
package responses;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.view.View;
import android.widget.Toast;

import com.android.volley.Response;
import com.rallanix.gamatkafff.Activity.Login;
import com.rallanix.gamatkafff.Activity.MainActivity;

import org.json.JSONArray;
import org.json.JSONObject;

import app.market.SnapshotStore;

/**
 * Reply of the home market request (kind 5; MainActivityCallbacks takes the errors). mobile and
 * session are the values the request was sent with.
 */
public final class HomeMarketsResponseListener implements Response.Listener<String> {
    public final MainActivity activity;
    public final String mobile;
    public final String session;
    public final int kind;

    public HomeMarketsResponseListener(MainActivity activity, String mobile, String session, int kind) {
        this.activity = activity;
        this.mobile = mobile;
        this.session = session;
        this.kind = kind;
    }

    @Override
    public final void onResponse(String response) {
        MainActivity activity = this.activity;
        // A reply that arrives after the screen went away is dropped.
        if (activity.isFinishing() || activity.isDestroyed()) {
            return;
        }
        // Cleared before parsing, so a later load can start even when this reply is bad.
        activity.loadingStarted = false;
        SharedPreferences prefs = activity.getSharedPreferences("matka", Context.MODE_PRIVATE);
        try {
            JSONObject json = new JSONObject(response);
            // A rejected session, a disabled account or a login elsewhere ends the session here.
            String message = json.has("nosession") ? "You are not authorized to use this, please login again"
                    : "0".equals(json.optString("active", "1")) ? "Your account temporarily disabled by admin"
                    : json.has("session") && !json.getString("session").equals(this.session) ? "Session expired ! Please login again"
                    : null;
            // The checks run in order: nosession, then active "0" (a missing active counts as
            // "1"), then a session other than the one sent, such as "abc" sent and "xyz" received.
            if (message != null) {
                Toast.makeText(activity, message, Toast.LENGTH_SHORT).show();
                // Clears the whole "matka" file, then opens Login in a fresh task that back cannot
                // leave.
                prefs.edit().clear().apply();
                activity.startActivity(new Intent(activity, Login.class).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK));
                activity.finish();
                return;
            }
            SharedPreferences.Editor editor = prefs.edit();
            // Only keys present in the reply are written; absent ones keep their stored values.
            for (String key : new String[]{"wallet", "verify", "code"}) {
                if (json.has(key)) {
                    editor.putString(key, json.getString(key));
                }
            }
            editor.apply();
            if (json.has("wallet") && activity.walletAmountText != null) {
                activity.walletAmountText.setText("₹ " + json.getString("wallet"));
            }
            // A missing data array throws here, after the stored fields were already saved.
            JSONArray markets = json.getJSONArray("data");
            // A missing ticker becomes an empty title.
            String ticker = json.optString("ticker");
            // One timestamp serves both the snapshot and snapshotUpdatedAt, so the two agree.
            long now = System.currentTimeMillis();
            activity.bindMarkets(markets, true);
            if (activity.title != null) {
                activity.title.setText(ticker);
            }
            ((SnapshotStore) activity.repositoryLazy.getValue()).saveSnapshot(activity.marketsUrl, markets, ticker, now);
            activity.snapshotUpdatedAt = now;
            activity.snapshotLoaded = true;
            // The list replaces the splash, as for a cached snapshot.
            if (activity.swipe_refresh_layout != null) {
                activity.swipe_refresh_layout.setVisibility(View.VISIBLE);
            }
            if (activity.splashImage != null) {
                activity.splashImage.setVisibility(View.GONE);
            }
            // finishRefresh runs on success and in the catch, so a live screen always ends its
            // refresh.
            activity.finishRefresh();
            activity.showMessage(json.optString("message"));
        } catch (Exception e) {
            // A malformed reply keeps what is on screen (or shows the error state).
            activity.finishRefresh();
        }
    }
}
