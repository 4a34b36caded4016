package collections;

import kotlin.collections.CollectionsKt;

/** Another name of kotlin.collections.CollectionsKt.collectionSizeOrDefault(x, 10). */
public final class CollectionUtils {
    private CollectionUtils() {
    }

    public static int sizeOf(Iterable items) {
        return CollectionsKt.collectionSizeOrDefault(items, 10);
    }
}
