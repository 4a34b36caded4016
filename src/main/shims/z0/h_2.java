package z0;

import com.android.volley.Cache;
import com.android.volley.Network;

/** Shim: another shrunk name of Volley's RequestQueue, one link of the chain under helper.RequestQueue. */
public class h_2 extends z0.RequestQueue {
    public h_2(Cache cache, Network network) {
        super(cache, network);
    }
}
