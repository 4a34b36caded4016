package checks;

import kotlin.jvm.internal.Intrinsics;

/** Another name of kotlin.jvm.internal.Intrinsics: members hand on to the real ones. */
public final class NullChecks {
    private NullChecks() {
    }

    public static void checkNotNull(Object value, String expression) {
        Intrinsics.checkNotNullExpressionValue(value, expression);
    }

    public static void throwUninitialized(String propertyName) {
        Intrinsics.throwUninitializedPropertyAccessException(propertyName);
    }

    public static void checkParameter(Object value, String paramName) {
        Intrinsics.checkNotNullParameter(value, paramName);
    }
}
