/*
 * Stores and reads UPI reply fields under trimmed, lower-cased keys, so putParam and firstValue
 * agree on a key whatever its case or surrounding spaces.
 */
package upi;

import java.util.Locale;
import java.util.Map;

/** Reads the fields of a UPI app's reply, keyed without case. */
public final class UpiReplyFields {

    /** Stores a UPI reply field; keys compare without case, blank keys are skipped. */
    public static void putParam(Map map, String key, String value) {
        if (key != null && !key.trim().isEmpty()) {
            // Locale.ROOT keeps lower-casing the same under every device locale, and a key that
            // repeats after trimming and lower-casing overwrites the earlier value.
            map.put(key.trim().toLowerCase(Locale.ROOT), value);
        }
    }

    /** The first non-blank value stored under any of the keys, in the order given; else null. */
    public static String firstValue(Map map, String... keys) {
        for (String key : keys) {
            // Each key passed here must be non-null, because trim runs on it before the lookup.
            Object value = map.get(key.trim().toLowerCase(Locale.ROOT));
            if (value != null && !value.toString().trim().isEmpty()) {
                return value.toString().trim();
            }
        }
        return null;
    }
}
