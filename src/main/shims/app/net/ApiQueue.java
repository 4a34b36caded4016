package app.net;

import com.android.volley.Cache;
import com.android.volley.Network;

/** Shim: another shrunk name of Volley's RequestQueue, one link of the chain under helper.RequestQueue. */
public class ApiQueue extends helper.RequestQueue {
    public ApiQueue(Cache cache, Network network) {
        super(cache, network);
    }
}
