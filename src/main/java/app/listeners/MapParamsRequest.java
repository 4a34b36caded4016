/*
 * A POST StringRequest whose form fields come from a caller-built LinkedHashMap. Volley calls
 * getParams when it encodes the body, so the map's insertion order becomes the field order.
 */
package app.listeners;

import com.android.volley.Request;
import com.android.volley.toolbox.StringRequest;

import com.android.volley.Response.ErrorListener;
import com.android.volley.Response.Listener;

import java.util.LinkedHashMap;
import java.util.Map;

public final class MapParamsRequest extends StringRequest {
    public final int type;
    public final LinkedHashMap params;

    public MapParamsRequest(LinkedHashMap params, String url, Listener<String> responseListener, ErrorListener errorListener, int type) {
        super(Request.Method.POST, url, responseListener, errorListener);
        this.type = type;
        this.params = params;
    }

    @Override
    public final Map getParams() {
        // Every type returns the caller's own map rather than a copy, so the body holds the
        // entries the map has at the moment Volley builds it.
        switch (this.type) {
            case 0:
                return this.params;
            default:
                return this.params;
        }
    }
}
