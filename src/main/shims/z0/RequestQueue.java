package z0;

import com.android.volley.Cache;
import com.android.volley.Network;

/** Shim: another shrunk name of Volley's RequestQueue, one link of the chain under helper.RequestQueue. */
public class RequestQueue extends queue.RequestQueue {
    public RequestQueue(Cache cache, Network network) {
        super(cache, network);
    }
}
