/*
 * Wraps a w4.g_2 delegate for an owning e_2. It forwards a, i and l unchanged and returns the
 * delegate's n field from e. Only b adds behaviour.
 */
package app.coroutines;

import B4.r_2;
import B4.t_2;

import E4.e_2;

import kotlin.jvm.functions.Function3;

import app.jobs.g0_2;

public final class DelegatingChannel implements w4.f, g0_2 {
    public final w4.g_2 delegate;
    public final e_2 owner;

    public DelegatingChannel(e_2 owner, w4.g_2 delegate) {
        this.owner = owner;
        this.delegate = delegate;
    }

    @Override
    public final void a(r_2 segment, int index) {
        this.delegate.a(segment, index);
    }

    @Override
    public final void i(Object value) {
        this.delegate.i(value);
    }

    @Override
    public final void l(Object value) {
        this.delegate.l(value);
    }

    @Override
    public final j4.h_2 e() {
        return this.delegate.n;
    }

    @Override
    public final t_2 b(Object value, Function3 onCancellation) {
        kotlin.Unit unit = (kotlin.Unit) value;
        e_2 mutex = this.owner;
        // The caller's onCancellation is not passed on; instead a kind-0 CancellationAction is
        // used, so a cancellation clears the owner's g slot and calls e(null) on it.
        t_2 resume = this.delegate.b(unit, new CancellationAction(mutex, this));
        // A non-null token means the delegate accepted the resume, and only then is the owner's g
        // slot cleared.
        if (resume != null) {
            e_2.g.set(mutex, null);
        }
        return resume;
    }
}
