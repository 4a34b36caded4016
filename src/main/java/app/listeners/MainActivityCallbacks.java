/*
 * Gathers several MainActivity callbacks in one object: a Boolean activity result,
 * pull-to-refresh, a Volley request error, the refresh layout's scroll check and bottom-navigation
 * selection. Each callback only reads or updates state on the held activity, so one instance can
 * be registered for all of these roles at once.
 */
package app.listeners;

import android.content.Context;
import android.view.MenuItem;
import android.view.View;

import androidx.activity.result.ActivityResultCallback;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.rallanix.gamatkafff.R;

import app.lock.GameScreenHelper;
import com.rallanix.gamatkafff.Activity.MainActivity;
import kotlin.jvm.internal.Intrinsics;

public final class MainActivityCallbacks implements Response.ErrorListener, ActivityResultCallback, SwipeRefreshLayout.OnRefreshListener, SwipeRefreshLayout.OnChildScrollUpCallback, BottomNavigationView.OnNavigationItemSelectedListener {

    public final MainActivity activity;

    public MainActivityCallbacks(MainActivity mainActivity) {
        this.activity = mainActivity;
    }

    @Override
    public final void onActivityResult(Object result) {
        Boolean granted = (Boolean) result;
        // result must be a Boolean. Only true subscribes to the result topic, and false is ignored.
        if (granted.booleanValue()) {
            Context applicationContext = this.activity.getApplicationContext();
            Intrinsics.checkNotNullExpressionValue(applicationContext, "getApplicationContext(...)");
            GameScreenHelper.subscribeResultTopic(applicationContext);
        }
    }

    @Override
    public final void onRefresh() {
        // A pull starts a fresh market fetch, and the spinner is stopped elsewhere, for example by
        // the error path below.
        this.activity.fetchMarkets();
    }

    @Override
    public final void onErrorResponse(VolleyError error) {
        MainActivity mainActivity = this.activity;
        // A late error can arrive after the screen has gone. Returning here keeps it from touching
        // the views of a dead activity.
        if (mainActivity.isFinishing() || mainActivity.isDestroyed()) {
            return;
        }
        // loadingStarted is cleared before finishRefresh is called.
        mainActivity.loadingStarted = false;
        mainActivity.finishRefresh();
    }

    /** The list pulls to refresh only from its top. */
    @Override
    public final boolean canChildScrollUp(SwipeRefreshLayout parent, View child) {
        // canScrollVertically(-1) is true when content sits above the current position. A null
        // recycler returns false, so the refresh gesture is allowed.
        return this.activity.cardRecycler != null && this.activity.cardRecycler.canScrollVertically(-1);
    }

    /** Home is the only bottom tab, and this screen is home: it stays selected. */
    @Override
    public final boolean onNavigationItemSelected(MenuItem item) {
        // Returning false for any other item rejects the selection, so it is not shown as
        // selected.
        return item.getItemId() == R.id.navHome;
    }

}
