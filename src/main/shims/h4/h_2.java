package h4;

import java.util.List;

import kotlin.collections.CollectionsKt;

/** Shrunk name of kotlin.collections.CollectionsKt.listOf (raw, as the callers cast it). */
public final class h_2 {
    private h_2() {
    }

    public static List D(Object... elements) {
        return CollectionsKt.listOf(elements);
    }
}
