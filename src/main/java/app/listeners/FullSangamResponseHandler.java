/*
 * Receives the reply to a FullSangam bet request, dismissing the loader the click listener stored
 * on the activity before anything else. A success of "1" moves to the ThankYou screen and closes
 * FullSangam unless the reply carries a nosession key; other replies show their msg text in a
 * toast, and network errors show a connection toast.
 */
package app.listeners;

import android.content.Intent;
import android.widget.Toast;

import dialogs.LoadingDialog;

import com.rallanix.gamatkafff.Activity.FullSangam;
import com.rallanix.gamatkafff.Activity.ThankYou;

import org.json.JSONException;
import org.json.JSONObject;

import com.android.volley.VolleyError;
import com.android.volley.Response.ErrorListener;
import com.android.volley.Response.Listener;
import kotlin.text.StringsKt;

public final class FullSangamResponseHandler implements Listener<String>, ErrorListener {
    public final FullSangam activity;

    public FullSangamResponseHandler(FullSangam fullSangam) {
        this.activity = fullSangam;
    }

    @Override
    public void onResponse(String response) {
        FullSangam fullSangam = this.activity;
        LoadingDialog loader = fullSangam.loader;
        loader.dismiss();
        try {
            JSONObject json = new JSONObject(response);
            // The comparison ignores case; getString throws JSONException when success is absent,
            // which lands in the catch block.
            if (StringsKt.equals(json.getString("success"), "1", true)) {
                // Presence of nosession alone counts, whatever its value, and the screen stays
                // open.
                if (json.has("nosession")) {
                    Toast.makeText(fullSangam.getApplicationContext(), "You are not authorized to use this, please login again", Toast.LENGTH_SHORT).show();
                    return;
                }
                Intent intent = new Intent(fullSangam.getApplicationContext(), ThankYou.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                fullSangam.startActivity(intent);
                fullSangam.finish();
                return;
            }
            // A reply lacking msg also throws here and so shows no toast.
            Toast.makeText(fullSangam.getApplicationContext(), json.getString("msg"), Toast.LENGTH_SHORT).show();
        } catch (JSONException e) {
            e.printStackTrace();
            LoadingDialog currentLoader = fullSangam.loader;
            currentLoader.dismiss();
        }
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        error.printStackTrace();
        FullSangam fullSangam = this.activity;
        LoadingDialog loader = fullSangam.loader;
        loader.dismiss();
        Toast.makeText(fullSangam, "Check your internet connection", Toast.LENGTH_SHORT).show();
    }
}
