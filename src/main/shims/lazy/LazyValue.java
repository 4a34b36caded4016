package lazy;

import kotlin.jvm.functions.Function0;

/** Another name of kotlin's lazy holder (see g4.g_2). */
public final class LazyValue extends g4.g_2 {
    public LazyValue(Function0 initializer) {
        super(initializer);
    }
}
