package app.collections;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function1;

/** Another name of kotlin.collections.CollectionsKt.joinToString. */
public final class IterableUtils {
    private IterableUtils() {
    }

    // joinToString$default as R8 left it: limit and truncated were dropped; the mask marks the
    // arguments left at their defaults (2 prefix, 4 postfix, 8 limit, 16 truncated)
    public static String joinToString(Iterable items, CharSequence separator, CharSequence prefix, CharSequence postfix, Function1 transform, int mask) {
        return CollectionsKt.joinToString(items, separator, (mask & 2) != 0 ? "" : prefix, (mask & 4) != 0 ? "" : postfix, -1, "...", transform);
    }
}
