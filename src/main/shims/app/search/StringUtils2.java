package app.search;

import kotlin.text.StringsKt;

/** Another name of kotlin.text.StringsKt: equals(.., ignoreCase = true) and replace. */
public final class StringUtils2 {
    private StringUtils2() {
    }

    public static boolean textEquals(String a, String b) {
        return StringsKt.equals(a, b, true);
    }

    public static boolean isEqual(String a, String b) {
        return StringsKt.equals(a, b, true);
    }

    public static boolean stringEquals(String a, String b) {
        return StringsKt.equals(a, b, true);
    }

    public static boolean equalsValue(String a, String b) {
        return StringsKt.equals(a, b, true);
    }

    public static String replace(String s, String oldValue, String newValue) {
        return StringsKt.replace(s, oldValue, newValue, false);
    }
}
