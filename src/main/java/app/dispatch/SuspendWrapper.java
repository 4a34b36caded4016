/*
 * Adapts a y4.q_2 to z4.c: j calls the delegate's m with its arguments swapped, passes
 * COROUTINE_SUSPENDED through unchanged, and turns any other result into Unit.
 */
package app.dispatch;

public final class SuspendWrapper implements z4.c {
    public final y4.q_2 delegate;

    public SuspendWrapper(y4.q_2 delegate) {
        this.delegate = delegate;
    }

    @Override // z4.c
    public final Object j(Object value, j4.c continuation) {
        Object result = this.delegate.m(continuation, value);
        if (result == k4.a_2.COROUTINE_SUSPENDED) {
            return result;
        }
        return kotlin.Unit.INSTANCE;
    }
}
