/*
 * Shows the maintenance screen using the "message" intent extra, falling back to a built-in string
 * when the extra is absent or blank. The tv_email and tvwhatsapp views get
 * MaintenanceClickListener modes 0 and 1.
 */
package com.rallanix.gamatkafff.Activity;

import app.update.BackPressHandler;

import android.os.Bundle;
import android.widget.TextView;

import com.rallanix.gamatkafff.R;

import androidx.appcompat.app.AppCompatActivity;

import app.listeners.MaintenanceClickListener;

import kotlin.text.StringsKt;

import kotlin.jvm.internal.Intrinsics;

public final class Maintenance extends AppCompatActivity {

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);

        setContentView(R.layout.activity_maintenancefg);
        BackPressHandler listener = new BackPressHandler(this, 3);
        WindowSetup.apply(this, listener);

        TextView message = findViewById(R.id.tv_msg);
        String messageText;

        String extraMessage = getIntent().getStringExtra("message");

        if (extraMessage != null) {
            // A blank extra, for example "   ", is treated like a missing one, so the built-in
            // string is shown.
            if (StringsKt.isBlank(extraMessage)) {
                extraMessage = null;
            }
            if (extraMessage == null) {
                extraMessage = getString(
                        R.string.maintenancefgg_max_tv_msg_text_id__maintenance_grid_);
                Intrinsics.checkNotNullExpressionValue(extraMessage, "getString(...)");
            }
            messageText = extraMessage;
        } else {
            messageText = getString(R.string.maintenancefgg_max_tv_msg_text_id__maintenance_grid_);
            Intrinsics.checkNotNullExpressionValue(messageText, "getString(...)");
        }
        message.setText(messageText);

        findViewById(R.id.tv_email).setOnClickListener(new MaintenanceClickListener(this, MODE_NONE));
        findViewById(R.id.tvwhatsapp).setOnClickListener(new MaintenanceClickListener(this, 1));
    }


    /**
     * The mode passed for the tv_email view, assigned to 0 in the static block below.
     */
    public final static int MODE_NONE;

    static {
        MODE_NONE = 0;
    }
}
