package helper;

import com.android.volley.Cache;
import com.android.volley.Network;
import com.android.volley.Request;

/**
 * Shim: top of the chain of shrunk names for Volley's RequestQueue. Every queue is made by
 * N4.d_2.m as the bottom class z0.h_2, so it passes for any of the names.
 */
public class RequestQueue extends com.android.volley.RequestQueue {
    public RequestQueue(Cache cache, Network network) {
        super(cache, network);
    }

    /** Shrunk name of add(). */
    public final <T> Request<T> a(Request<T> request) {
        return add(request);
    }

    /** Shrunk name of cancelAll(tag). */
    public final void b(Object tag) {
        cancelAll(tag);
    }

    /** Login names cancelAll(tag) so. */
    public final void release(Object tag) {
        cancelAll(tag);
    }
}
