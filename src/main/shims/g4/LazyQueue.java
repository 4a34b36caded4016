package g4;

import kotlin.jvm.functions.Function0;

/** Another name of kotlin's lazy holder (see g4.g_2). */
public final class LazyQueue extends g4.g_2 {
    public LazyQueue(Function0 initializer) {
        super(initializer);
    }
}
