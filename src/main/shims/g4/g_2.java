package g4;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.jvm.functions.Function0;

/**
 * Shrunk name of kotlin's SynchronizedLazyImpl, which is package-private: this holder hands every
 * call on to the lazy that LazyKt.lazy builds. The other LazyQueue/LazyValue names extend it.
 */
public class g_2 implements Lazy {
    public final Lazy d;

    public g_2(Function0 initializer) {
        this.d = LazyKt.lazy(initializer);
    }

    public final Object a() {
        return d.getValue();
    }

    public final Object get() {
        return d.getValue();
    }

    @Override
    public final Object getValue() {
        return d.getValue();
    }

    @Override
    public final boolean isInitialized() {
        return d.isInitialized();
    }

    @Override
    public final String toString() {
        return d.toString();
    }
}
