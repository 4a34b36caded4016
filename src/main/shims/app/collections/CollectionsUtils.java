package app.collections;

import java.util.Collection;

import kotlin.collections.CollectionsKt;

/** Another name of kotlin.collections.CollectionsKt.addAll; the source comes first here. */
public final class CollectionsUtils {
    private CollectionsUtils() {
    }

    public static boolean addAllTo(Iterable source, Collection destination) {
        return CollectionsKt.addAll(destination, source);
    }
}
