package app.search;

import kotlin.text.StringsKt;

/** Another name of kotlin.text.StringsKt (number conversions). */
public final class NumberParser {
    private NumberParser() {
    }

    public static Integer parseIntOrNull(String s) {
        return StringsKt.toIntOrNull(s);
    }

    public static Long parseLongOrNull(String s) {
        return StringsKt.toLongOrNull(s);
    }

    public static Integer toIntOrNull(String s) {
        return StringsKt.toIntOrNull(s);
    }

    public static Integer parseNumber(String s) {
        return StringsKt.toIntOrNull(s);
    }
}
