package collect;

import java.util.List;

import kotlin.collections.CollectionsKt;

/** Another name of kotlin.collections.CollectionsKt.listOf. */
public final class ArrayUtils2 {
    private ArrayUtils2() {
    }

    public static List listOf(Object... elements) {
        return CollectionsKt.listOf(elements);
    }
}
