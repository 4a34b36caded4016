package N4;

import android.content.Context;

import java.util.Locale;
import java.util.Map;

/**
 * Shim: a shrunk name of Volley.newRequestQueue(Context) (see d_2.m). R8 merged two small map
 * helpers of the UPI result parsing into the same class.
 */
public final class VolleyHelper {
    public static z0.h_2 getRequestQueue(Context context) {
        return d_2.m(context);
    }

    public static z0.h_2 getInstance(Context context) {
        return d_2.m(context);
    }

    public static z0.h_2 getQueue(Context context) {
        return d_2.m(context);
    }

    /** Stores a UPI reply field; keys compare without case, blank keys are skipped. */
    public static void putParam(Map map, String key, String value) {
        if (key != null && !key.trim().isEmpty()) {
            map.put(key.trim().toLowerCase(Locale.ROOT), value);
        }
    }

    /** The first non-blank value stored under any of the keys, in the order given; else null. */
    public static String firstValue(Map map, String... keys) {
        for (String key : keys) {
            Object value = map.get(key.trim().toLowerCase(Locale.ROOT));
            if (value != null && !value.toString().trim().isEmpty()) {
                return value.toString().trim();
            }
        }
        return null;
    }
}
