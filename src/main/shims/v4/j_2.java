package v4;

import kotlin.text.StringsKt;

/** Shrunk name of kotlin.text.StringsKt: each member hands on to the real one. */
public class j_2 {
    // isBlank
    public static boolean R(CharSequence s) {
        return StringsKt.isBlank(s);
    }

    // indexOfAny(chars, startIndex, ignoreCase)
    public static int Q(CharSequence s, char[] chars, int startIndex, boolean ignoreCase) {
        return StringsKt.indexOfAny(s, chars, startIndex, ignoreCase);
    }

    // indexOf$default: bit 4 of the mask means ignoreCase was left at its default (false)
    public static int P(CharSequence s, String other, int startIndex, boolean ignoreCase, int mask) {
        return StringsKt.indexOf(s, other, startIndex, (mask & 4) == 0 && ignoreCase);
    }

    // regionMatches, arguments in the real order
    public static boolean U(CharSequence s, int thisOffset, CharSequence other, int otherOffset, int length, boolean ignoreCase) {
        return StringsKt.regionMatches(s, thisOffset, other, otherOffset, length, ignoreCase);
    }

    // trim
    public static CharSequence f0(CharSequence s) {
        return StringsKt.trim(s);
    }

    // trimEnd(chars)
    public static String g0(String s, char... chars) {
        return StringsKt.trimEnd(s, chars);
    }

    // take
    public static String d0(String s, int n) {
        return StringsKt.take(s, n);
    }
}
