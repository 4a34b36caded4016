package app.listeners;

import com.android.volley.Request;
import com.android.volley.toolbox.StringRequest;

import com.android.volley.Response.ErrorListener;
import com.android.volley.Response.Listener;

import java.util.LinkedHashMap;
import java.util.Map;

public final class ParamsRequest3 extends StringRequest {
    public final int type;
    public final LinkedHashMap params;

    public ParamsRequest3(LinkedHashMap linkedHashMap, String str, Listener<String> responseListener, ErrorListener errorListener, int i) {
        super(Request.Method.POST, str, responseListener, errorListener);
        this.type = i;
        this.params = linkedHashMap;
    }

    @Override
    public final Map getParams() {
        switch (this.type) {
            case 0:
                return this.params;
            default:
                return this.params;
        }
    }
}
