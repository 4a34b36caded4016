package strings;

import kotlin.text.StringsKt;

/** Another name of kotlin.text.StringsKt.takeLast(s, 4) (R8 folded the count). */
public final class StringHelpers {
    private StringHelpers() {
    }

    public static String visibleTail(String s) {
        return StringsKt.takeLast(s, 4);
    }
}
