package collection;

import kotlin.collections.CollectionsKt;

/** Another name of kotlin.collections.CollectionsKt.contains. */
public final class IterableHelper {
    private IterableHelper() {
    }

    public static boolean contains(Iterable items, Object element) {
        return CollectionsKt.contains(items, element);
    }
}
