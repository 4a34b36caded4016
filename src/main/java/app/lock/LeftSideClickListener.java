/*
 * Forwards a tap to GameScreenHelper.selectSide only when enabled is true. It passes the stored
 * adapter callback, both side buttons, the activity and side 0.
 */
package app.lock;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import kotlin.jvm.functions.Function1;

/**
 * Taps do nothing when built with enabled false. The flag is fixed at construction.
 */
public final class LeftSideClickListener implements View.OnClickListener {

    public final boolean enabled;

    public final Function1 adapter;

    public final TextView leftButton;

    public final TextView rightButton;

    public final AppCompatActivity activity;

    public LeftSideClickListener(boolean enabled, Function1 adapter, TextView leftButton, TextView rightButton, AppCompatActivity activity) {
        this.enabled = enabled;
        this.adapter = adapter;
        this.leftButton = leftButton;
        this.rightButton = rightButton;
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        if (this.enabled) {
            // The side index is always 0 here; the callback, the buttons and the activity are
            // passed through unchanged.
            GameScreenHelper.selectSide(this.adapter, this.leftButton, this.rightButton, this.activity, 0);
        }
    }
}
