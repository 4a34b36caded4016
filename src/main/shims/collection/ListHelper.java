package collection;

import java.util.List;

import kotlin.collections.CollectionsKt;

/** Another name of kotlin.collections.CollectionsKt.listOf (raw, as the callers cast it). */
public final class ListHelper {
    private ListHelper() {
    }

    public static List of(Object... elements) {
        return CollectionsKt.listOf(elements);
    }
}
