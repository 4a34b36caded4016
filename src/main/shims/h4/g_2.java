package h4;

import java.util.Collection;
import java.util.List;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function1;

/** Shrunk name of kotlin.collections.CollectionsKt: each member hands on to the real one. */
public final class g_2 {
    private g_2() {
    }

    // joinToString$default as R8 left it: limit and truncated were dropped; the mask marks the
    // arguments left at their defaults (2 prefix, 4 postfix, 8 limit, 16 truncated)
    public static String K(Iterable items, CharSequence separator, CharSequence prefix, CharSequence postfix, Function1 transform, int mask) {
        return CollectionsKt.joinToString(items, separator, (mask & 2) != 0 ? "" : prefix, (mask & 4) != 0 ? "" : postfix, -1, "...", transform);
    }

    public static Collection N(Iterable items, Collection destination) {
        return CollectionsKt.toCollection(items, destination);
    }

    public static List O(Iterable items) {
        return CollectionsKt.toList(items);
    }
}
