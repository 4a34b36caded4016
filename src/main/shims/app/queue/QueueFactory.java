package app.queue;

import android.content.Context;

/** Shim: a shrunk name of Volley.newRequestQueue(Context); see N4.d_2.m. */
public final class QueueFactory {
    public static z0.h_2 create(Context context) {
        return N4.d_2.m(context);
    }
}
