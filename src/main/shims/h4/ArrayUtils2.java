package h4;

import java.util.List;

import kotlin.collections.ArraysKt;
import kotlin.collections.CollectionsKt;

/** Another name of kotlin.collections.CollectionsKt / ArraysKt helpers. */
public final class ArrayUtils2 {
    private ArrayUtils2() {
    }

    // forEachIndexed's index check: R8 kept only the throwing call
    public static void throwCountOverflow() {
        CollectionsKt.throwIndexOverflow();
    }

    public static List asList(Object[] array) {
        return ArraysKt.asList(array);
    }

    public static List listOf(Object... elements) {
        return CollectionsKt.listOf(elements);
    }
}
