package app.search;

import kotlin.text.StringsKt;

/** Another name of kotlin.text.StringsKt (trim f0 and isBlank R come from v4.j_2). */
public final class j_2 extends v4.j_2 {
    // takeLast(s, 4): R8 folded the only count callers pass
    public static String e0(String s) {
        return StringsKt.takeLast(s, 4);
    }
}
