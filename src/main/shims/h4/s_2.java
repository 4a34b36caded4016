package h4;

import java.util.Map;

import kotlin.Pair;
import kotlin.collections.MapsKt;

/** Shrunk name of kotlin.collections.MapsKt: each member hands on to the real one. */
public final class s_2 {
    private s_2() {
    }

    public static int A(int expectedSize) {
        return MapsKt.mapCapacity(expectedSize);
    }

    public static Map B(Pair pair) {
        return MapsKt.mapOf(pair);
    }

    public static Map C(Pair... pairs) {
        return MapsKt.mapOf(pairs);
    }

    public static void E(Map map, Pair[] pairs) {
        MapsKt.putAll(map, pairs);
    }
}
