package app.search;

import kotlin.text.StringsKt;

/** Another name of kotlin.text.StringsKt.equals(.., ignoreCase = true). */
public final class StringMatcher {
    private StringMatcher() {
    }

    public static boolean isKeyEqual(String a, String b) {
        return StringsKt.equals(a, b, true);
    }
}
