package app.collections;

import java.util.List;

import kotlin.collections.ArraysKt;
import kotlin.collections.CollectionsKt;

/** Another name of kotlin.collections.CollectionsKt.listOf / ArraysKt.asList. */
public final class ArrayUtils2 {
    private ArrayUtils2() {
    }

    public static List listOf(Object... elements) {
        return CollectionsKt.listOf(elements);
    }

    public static List asList(Object[] array) {
        return ArraysKt.asList(array);
    }
}
