/*
 * Turns a click into a call to the supplied target's invoke(); kind 0 and every other kind do
 * exactly the same thing.
 */
package app.listeners;

import android.view.View;

public final class ForwardingClickListener implements View.OnClickListener {
    public final int kind;
    public final ActivityContextSupplier target;

    public ForwardingClickListener(ActivityContextSupplier target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onClick(View view) {
        switch (this.kind) {
            case 0:
                this.target.invoke();
                return;
            default:
                this.target.invoke();
                return;
        }
    }
}
