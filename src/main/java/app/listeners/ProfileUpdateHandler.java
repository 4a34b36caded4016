/*
 * Handles the server reply to a profile save by first dismissing the saving dialog. A "nosession"
 * key, or a "success" value other than "1" compared ignoring case, shows a toast and stops. Only
 * on success are the on-screen name and email written to the "matka" preferences and the
 * activity's initials refreshed. A network error also dismisses the dialog and shows a connection
 * toast.
 */
package app.listeners;

import android.content.Context;
import android.content.SharedPreferences;
import android.widget.Toast;

import com.rallanix.gamatkafff.Activity.Profile;

import com.android.volley.VolleyError;
import com.android.volley.Response.ErrorListener;
import com.android.volley.Response.Listener;
import kotlin.text.StringsKt;

import org.json.JSONException;
import org.json.JSONObject;

public final class ProfileUpdateHandler implements Listener<String>, ErrorListener {

    private final Profile profile;

    public ProfileUpdateHandler(Profile profile) {
        this.profile = profile;
    }

    @Override
    public void onResponse(String response) {
        profile.saveDialog.dismiss();
        try {
            JSONObject json = new JSONObject(response);
            if (json.has("nosession")) {
                Toast.makeText(profile.getApplicationContext(), "You are not authorized to use this, please login again", Toast.LENGTH_SHORT).show();
                return;
            }
            // getString throws when "success" or "msg" is missing; that lands in the catch, which
            // shows no toast.
            if (!StringsKt.equals(json.getString("success"), "1", true)) {
                String msg = json.getString("msg");
                Toast.makeText(profile.getApplicationContext(), msg, Toast.LENGTH_SHORT).show();
                return;
            }
            SharedPreferences.Editor editor = profile.getSharedPreferences("matka", Context.MODE_PRIVATE).edit();
            // The saved values come from the profile's text fields, not from the reply.
            editor.putString("name", profile.nameView.getText().toString()).apply();
            editor.putString("email", profile.emailView.getText().toString()).apply();
            profile.updateInitials();
            Toast.makeText(profile, "Profile updated successfully", Toast.LENGTH_SHORT).show();
        } catch (JSONException e) {
            e.printStackTrace();
            profile.saveDialog.dismiss();
        }
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        error.printStackTrace();
        profile.saveDialog.dismiss();
        Toast.makeText(profile, "Check your internet connection", Toast.LENGTH_SHORT).show();
    }

}
