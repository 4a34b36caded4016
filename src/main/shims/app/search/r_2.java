package app.search;

import kotlin.text.StringsKt;

/** Another name of kotlin.text.StringsKt (equals F comes from v4.r_2). */
public final class r_2 extends v4.r_2 {
    // replace(old, new, ignoreCase = false)
    public static String H(String s, String oldValue, String newValue) {
        return StringsKt.replace(s, oldValue, newValue, false);
    }
}
