package app.network;

import com.android.volley.Cache;
import com.android.volley.Network;

/** Shim: another shrunk name of Volley's RequestQueue, one link of the chain under helper.RequestQueue. */
public class RequestQueue extends app.net.ApiQueue {
    public RequestQueue(Cache cache, Network network) {
        super(cache, network);
    }
}
