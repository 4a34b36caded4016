package app.network;

import android.content.Context;

/** Shim: a shrunk name of Volley.newRequestQueue(Context); see N4.d_2.m. */
public final class VolleyHelper {
    public static z0.h_2 newRequestQueue(Context context) {
        return N4.d_2.m(context);
    }
}
