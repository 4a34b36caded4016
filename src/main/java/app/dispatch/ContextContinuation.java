/*
 * Pairs a delegate with a fixed j4.h_2 value: e returns that stored value, i forwards each result
 * unchanged to the delegate, and d returns the delegate only when it also implements l4.d_2, else
 * null.
 */
package app.dispatch;

public final class ContextContinuation implements j4.c, l4.d_2 {
    public final j4.c delegate;
    public final j4.h_2 context;

    public ContextContinuation(j4.c delegate, j4.h_2 context) {
        this.delegate = delegate;
        this.context = context;
    }

    @Override
    public final l4.d_2 d() {
        j4.c delegate = this.delegate;
        if (delegate instanceof l4.d_2) {
            return (l4.d_2) delegate;
        }
        return null;
    }

    @Override
    public final j4.h_2 e() {
        return this.context;
    }

    @Override
    public final void i(Object result) {
        this.delegate.i(result);
    }
}
