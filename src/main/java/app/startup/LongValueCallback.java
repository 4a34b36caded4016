package app.startup;

import q4.l_2;

/**
 * Writes the captured {@code long} under {@link SettingsKeys#LONG_VALUE_KEY}.
 */
public final class LongValueCallback implements l_2 {

    public final long value;

    public LongValueCallback(long value) {
        this.value = value;
    }

    /**
     * Writes the captured value to the given editor and returns null.
     */
    @Override
    public final Object h(Object editor) {
        ((X.b_2) editor).d(SettingsKeys.LONG_VALUE_KEY, value);
        return null;
    }
}
