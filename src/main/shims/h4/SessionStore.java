package h4;

import java.util.List;

import kotlin.collections.CollectionsKt;

/** Another name of kotlin.collections.EmptyList: current is the shared empty list. */
public final class SessionStore {
    public static final List current = CollectionsKt.emptyList();

    private SessionStore() {
    }
}
