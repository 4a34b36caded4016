package app.search;

import java.util.List;

import kotlin.text.StringsKt;

/** Another name of kotlin.text.StringsKt: each member hands on to the real one. */
public final class StringUtils {
    private StringUtils() {
    }

    public static List<String> splitToList(CharSequence s, char[] delimiters, int limit) {
        return StringsKt.split(s, delimiters, false, limit);
    }

    // split$default: the int is R8's mask of defaulted arguments (ignoreCase and limit)
    public static List<String> split(CharSequence s, char[] delimiters, int mask) {
        return StringsKt.split(s, delimiters, false, 0);
    }

    // substringAfter(delimiter) keeps the whole string when the delimiter is missing
    public static String substringAfter(String s, char delimiter) {
        return StringsKt.substringAfter(s, delimiter, s);
    }

    public static String take(String s, int n) {
        return StringsKt.take(s, n);
    }

    public static boolean isBlank(CharSequence s) {
        return StringsKt.isBlank(s);
    }

    // Kotlin's isEmpty() is inlined and never called: the call R8 kept is isBlank
    public static boolean isEmpty(CharSequence s) {
        return StringsKt.isBlank(s);
    }

    public static boolean contains(CharSequence s, CharSequence other, boolean ignoreCase) {
        return StringsKt.contains(s, other, ignoreCase);
    }

    public static CharSequence trim(CharSequence s) {
        return StringsKt.trim(s);
    }

    public static String trimEnd(String s, char... chars) {
        return StringsKt.trimEnd(s, chars);
    }
}
