package app.runtime;

import kotlin.jvm.internal.Intrinsics;

/** Another name of kotlin.jvm.internal.Intrinsics: members hand on to the real ones. */
public final class Checks {
    private Checks() {
    }

    public static void checkNotNullValue(Object value, String expression) {
        Intrinsics.checkNotNullExpressionValue(value, expression);
    }

    public static boolean areEqual(Object first, Object second) {
        return Intrinsics.areEqual(first, second);
    }
}
