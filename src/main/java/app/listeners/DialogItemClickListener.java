/*
 * Receives taps on dialog items and picks its behaviour by the kind code. Kind 0 treats the target
 * as the Starline timings screen and opens the games screen for the tapped slot. Any other kind
 * treats the target as a text field, focuses it and posts a task holding the input method manager
 * to it. The target and payload types depend on kind, so a mismatched pairing fails with a
 * ClassCastException at tap time.
 */
package app.listeners;

import android.content.DialogInterface;
import android.content.Intent;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import app.market.Slot;
import app.tasks.DispatchTask;

import com.rallanix.gamatkafff.Activity.StarlineGames;
import com.rallanix.gamatkafff.Activity.StarlineTimings;

import java.util.ArrayList;

public final class DialogItemClickListener implements DialogInterface.OnClickListener {
    public final int kind;
    public final KeyEvent.Callback target;
    public final Object payload;

    public DialogItemClickListener(KeyEvent.Callback target, Object payload, int kind) {
        this.kind = kind;
        this.target = target;
        this.payload = payload;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int which) {
        int kind = this.kind;
        Object payload = this.payload;
        KeyEvent.Callback callback = this.target;

        switch (kind) {
            case 0:
                StarlineTimings v = (StarlineTimings) callback;
                ArrayList timings = (ArrayList) payload;
                // which is the dialog item index. payload must be the same filtered slot list used to
                // build the items, or the wrong timing is sent.
                v.startActivity(new Intent(v, StarlineGames.class)
                        .putExtra("market", v.marketName)
                        .putExtra("timing", ((Slot) timings.get(which)).time));
                return;
            default:
                View rootView = (EditText) callback;
                InputMethodManager inputMethodManager = (InputMethodManager) payload;
                rootView.requestFocus();
                // The task goes onto the view's message queue, so it runs after this click returns
                // and after focus has been requested.
                rootView.post(new DispatchTask(inputMethodManager, 12, rootView));
                return;
        }

    }
}
