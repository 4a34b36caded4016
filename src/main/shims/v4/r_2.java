package v4;

import kotlin.text.StringsKt;

/** Shrunk name of kotlin.text.StringsKt (JVM string helpers). */
public class r_2 {
    // regionMatches with the arguments R8 reordered: (thisOffset, otherOffset, length, this, other, ignoreCase)
    public static boolean G(int thisOffset, int otherOffset, int length, String s, String other, boolean ignoreCase) {
        return StringsKt.regionMatches(s, thisOffset, other, otherOffset, length, ignoreCase);
    }

    // equals(a, b, ignoreCase = true): R8 folded the flag every caller passed
    public static boolean F(String a, String b) {
        return StringsKt.equals(a, b, true);
    }
}
