/*
 * Acts as a three-argument callback whose effect is picked by kind. Kind 0 works on an e_2 target,
 * kind 1 calls b() on the target, and any other kind hands the cause to a UiCallbackAction's h.
 * Every call returns Unit.
 */
package app.coroutines;

import E4.e_2;
import E4.i_2;

import kotlin.jvm.functions.Function3;

public final class CancellationAction implements Function3 {
    public final int kind;
    public final Object target;

    /**
     * Always yields kind 0 with the mutex as target; the channel argument is not stored.
     */
    public CancellationAction(e_2 mutex, DelegatingChannel channel) {
        this.kind = 0;
        this.target = mutex;
    }

    public CancellationAction(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final Object f(Object cause, Object value, Object context) {
        int i = this.kind;
        if (i == 0) {
            e_2 mutex = (e_2) this.target;
            // clear the owner, then unlock
            e_2.g.set(mutex, null);
            mutex.e(null);
        } else if (i == 1) {
            ((i_2) this.target).b();
        } else {
            ((UiCallbackAction) this.target).h((Throwable) cause);
        }
        return kotlin.Unit.INSTANCE;
    }
}
