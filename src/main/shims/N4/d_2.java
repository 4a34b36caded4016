package N4;

import android.content.Context;

import com.android.volley.toolbox.BasicNetwork;
import com.android.volley.toolbox.DiskBasedCache;
import com.android.volley.toolbox.HurlStack;

import java.io.File;

/** Shim: the shrunk name of Volley.newRequestQueue(Context). */
public final class d_2 {
    /**
     * Does what Volley.newRequestQueue does (disk cache in cacheDir/volley, HurlStack network,
     * started), but makes the bottom queue name so the queue fits every name the callers use.
     */
    public static z0.h_2 m(Context context) {
        Context app = context.getApplicationContext();
        z0.h_2 queue = new z0.h_2(new DiskBasedCache(new File(app.getCacheDir(), "volley")), new BasicNetwork(new HurlStack()));
        queue.start();
        return queue;
    }
}
