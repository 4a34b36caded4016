/*
 * Wraps one captured long in a one-argument callback that casts its argument to X.b_2, calls d
 * with the long-value key and returns null.
 */
package app.startup;

import kotlin.jvm.functions.Function1;

/**
 * Writes the captured {@code long} under {@link SettingsKeys#LONG_VALUE_KEY}.
 */
public final class LongValueCallback implements Function1 {

    public final long value;

    public LongValueCallback(long value) {
        this.value = value;
    }

    @Override
    public final Object invoke(Object editor) {
        ((X.b_2) editor).d(SettingsKeys.LONG_VALUE_KEY, value);
        return null;
    }
}
