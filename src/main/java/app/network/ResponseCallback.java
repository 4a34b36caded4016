/*
 * Handles the reply to the config request for two kinds of target. Kind 16 treats target as
 * ConfigViewModel and posts Ready or Error to its state. Every other kind treats target as
 * ContactUs and hides its progress view. It then either stores the entries in the "matka"
 * preferences and rebinds the contact details, or shows a retry message. onFailure takes the
 * matching path, except that a cancelled call is ignored.
 */
package app.network;

import android.content.Context;
import android.content.SharedPreferences;
import android.widget.TextView;
import android.view.View;

import com.rallanix.gamatkafff.Activity.ContactUs;
import com.rallanix.gamatkafff.data.ConfigEntry;
import com.rallanix.gamatkafff.data.ConfigResponse;

import app.market.ConfigViewModel;
import app.market.Error;
import app.market.Ready;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import com.rallanix.gamatkafff.R;

/**
 * Reply of get_config.php. Kind 16 posts Ready(entries) or Error to ConfigViewModel's state; kind
 * 23 stores the settings for ContactUs and shows them again. Retrofit calls back on the main thread.
 */
public class ResponseCallback implements Callback<ConfigResponse> {
    public final Object target;
    public final int kind;

    public ResponseCallback(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public final void onResponse(Call<ConfigResponse> call, Response<ConfigResponse> response) {
        // A non-2xx status and a null body both end as body null, so either counts as a failure
        // below.
        ConfigResponse body = response.isSuccessful() ? response.body() : null;
        switch (this.kind) {
            case 16:
                ((ConfigViewModel) this.target).mutableState.setValue(body != null ? new Ready(body.getEntries()) : Error.INSTANCE);
                return;
            // Any kind other than 16 lands here, so target must be a ContactUs.
            default:
                ContactUs contactUs = (ContactUs) this.target;
                // A reply that arrives after the screen started closing touches no views and
                // stores nothing.
                if (contactUs.isFinishing() || contactUs.isDestroyed()) {
                    return;
                }
                // Progress is hidden before the outcome is known, so it goes away on both the
                // retry and the success path.
                contactUs.findViewById(R.id.contact_progress).setVisibility(View.GONE);
                if (body == null) {
                    showRetry(contactUs);
                    return;
                }
                // The same filter Splash uses: no blank keys, no null data.
                SharedPreferences.Editor editor = contactUs.getSharedPreferences("matka", Context.MODE_PRIVATE).edit();
                for (ConfigEntry entry : body.getEntries()) {
                    // An entry whose key is "  " or whose data is null is dropped; the rest
                    // overwrite any cached value under the same key.
                    if (entry != null && entry.getKey() != null && entry.getKey().trim().length() > 0 && entry.getData() != null) {
                        editor.putString(entry.getKey(), entry.getData());
                    }
                }
                // apply updates the in-memory preferences at once, so bindContactDetails on the
                // next line reads the new values.
                editor.apply();
                contactUs.bindContactDetails();
        }
    }

    @Override
    public final void onFailure(Call<ConfigResponse> call, Throwable t) {
        // A cancelled call belongs to a screen or model that no longer waits for it.
        if (call.isCanceled()) {
            return;
        }
        switch (this.kind) {
            case 16:
                ((ConfigViewModel) this.target).mutableState.setValue(Error.INSTANCE);
                return;
            default:
                ContactUs contactUs = (ContactUs) this.target;
                if (contactUs.isFinishing() || contactUs.isDestroyed()) {
                    return;
                }
                contactUs.findViewById(R.id.contact_progress).setVisibility(View.GONE);
                showRetry(contactUs);
        }
    }

    // The cached details stay on screen; the message view retries when tapped.
    private static void showRetry(ContactUs contactUs) {
        TextView message = (TextView) contactUs.findViewById(R.id.contact_message);
        message.setText("Could not refresh support details. Tap to retry.");
        message.setVisibility(View.VISIBLE);
    }
}
