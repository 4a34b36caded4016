package collections;

import java.util.List;

import kotlin.collections.ArraysKt;

/** Another name of kotlin.collections.ArraysKt.asList (callers pass varargs). */
public final class ArrayUtils2 {
    private ArrayUtils2() {
    }

    public static List asList(Object... elements) {
        return ArraysKt.asList(elements);
    }
}
