package h4;

import kotlin.collections.CollectionsKt;

/** Shrunk name of kotlin.collections.CollectionsKt.collectionSizeOrDefault (R8 folded the default 10). */
public final class i_2 {
    private i_2() {
    }

    public static int F(Iterable items) {
        return CollectionsKt.collectionSizeOrDefault(items, 10);
    }
}
