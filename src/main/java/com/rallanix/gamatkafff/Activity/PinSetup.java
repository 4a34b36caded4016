package com.rallanix.gamatkafff.Activity;

import app.dispatch.SwitchLambda;

import okhttp3.Call;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import app.market.ExtensionsApi;

import app.update.BackPressHandler;

import androidx.appcompat.app.AppCompatActivity;

import app.listeners.PinSetupClickListener;
import android.view.WindowManager;
import com.rallanix.gamatkafff.R;

/**
 * PIN setup screen. It starts in the loading state and queries pin_status right away.
 */
public final class PinSetup extends AppCompatActivity {
    // Read and dropped by the listeners; the value does not matter.
    public static final int defaultValue = 0;
    public TextView submit;

    public TextView statusText;

    public Call pinStatusJob;

    // The same views under the names the listeners use.
    public TextView submitView;
    public TextView message;
    public TextView setupMessage;
    // True while whether a PIN exists is not known yet: the button then asks pin_status again
    // instead of creating a PIN.
    public boolean pinEnabled = true;
    // The pin_status or pin_create call the button started, cancelled with the screen.
    public Call pinStatusCall;

    public boolean firstLoad = true;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // FLAG_SECURE keeps the PIN screen out of screenshots and recent-apps previews.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_SECURE);
        setContentView(R.layout.activity_pin_setup);
        BackPressHandler listener = new BackPressHandler(this, 5);
        ActivityCallbacks.register(this, listener);
        View submitView = findViewById(R.id.setup_submit);
        this.submit = (TextView) submitView;
        this.submitView = this.submit;
        View statusView = findViewById(R.id.setup_message);
        this.statusText = (TextView) statusView;
        this.message = this.statusText;
        this.setupMessage = this.statusText;
        TextView submitText = this.submit;
        submitText.setOnClickListener(new PinSetupClickListener(this, 0));
        findViewById(R.id.setup_forgot).setOnClickListener(new PinSetupClickListener(this, 1));
        setLoading(true);
        this.pinStatusJob = ExtensionsApi.submitRequestWithDefaults(this, "pin_status", null, new SwitchLambda(this, 3), 12);
    }

    @Override
    public final void onDestroy() {
        // The pending status job is cancelled along with the activity.
        Call job = this.pinStatusJob;
        if (job != null) {
            job.cancel();
        }
        if (this.pinStatusCall != null) {
            this.pinStatusCall.cancel();
        }
        super.onDestroy();
    }

    /**
     * true disables submit and shows the progress view; false does the reverse (visibility 0 is
     * VISIBLE, 8 is GONE).
     */
    public final void setLoading(boolean active) {
        TextView submitText = this.submit;
        submitText.setEnabled(!active);
        findViewById(R.id.setup_progress).setVisibility(active ? View.VISIBLE : View.GONE);
    }
}
