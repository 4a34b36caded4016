package queue;

import com.android.volley.Cache;
import com.android.volley.Network;

/** Shim: another shrunk name of Volley's RequestQueue, one link of the chain under helper.RequestQueue. */
public class NetworkQueue extends network.RequestQueue {
    public NetworkQueue(Cache cache, Network network) {
        super(cache, network);
    }
}
