package h4;

import java.util.List;

import kotlin.collections.CollectionsKt;

/** Shrunk name of kotlin.collections.EmptyList: j is the shared empty list. */
public final class p_2 {
    public static final List j = CollectionsKt.emptyList();

    private p_2() {
    }
}
