package network;

import com.android.volley.Cache;
import com.android.volley.Network;

/** Shim: another shrunk name of Volley's RequestQueue, one link of the chain under helper.RequestQueue. */
public class RequestQueue extends network.HttpQueue {
    public RequestQueue(Cache cache, Network network) {
        super(cache, network);
    }
}
