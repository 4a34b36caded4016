package v4;

import kotlin.text.StringsKt;

/** Shrunk name of kotlin.text.StringsKt (number conversions). */
public class q_2 {
    public static Long E(String s) {
        return StringsKt.toLongOrNull(s);
    }

    public static Integer D(String s) {
        return StringsKt.toIntOrNull(s);
    }
}
