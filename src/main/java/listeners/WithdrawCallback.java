package listeners;

import com.rallanix.gamatkafff.Activity.WithdrawDetails;

/**
 * WithdrawDetails' request callbacks (app.listeners.WithdrawDetailsListener) under the name the
 * screen uses.
 */
public final class WithdrawCallback extends app.listeners.WithdrawDetailsListener {

    public WithdrawCallback(WithdrawDetails details, int kind) {
        super(details, kind);
    }
}
