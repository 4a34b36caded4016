package h4;

import java.util.Map;

import kotlin.collections.MapsKt;

/** Shrunk name of kotlin.collections.EmptyMap: j is the shared empty map. */
public final class q_2 {
    public static final Map j = MapsKt.emptyMap();

    private q_2() {
    }
}
