package app.listeners;

import A0.ApiRequest;

import z0.ErrorListener;
import z0.ResponseListener;

import java.util.LinkedHashMap;
import java.util.Map;

public final class MapParamsRequest extends ApiRequest {
    public final int type;
    public final LinkedHashMap params;

    public MapParamsRequest(LinkedHashMap linkedHashMap, String str, ResponseListener responseListener, ErrorListener errorListener, int i) {
        super(str, responseListener, errorListener);
        this.type = i;
        this.params = linkedHashMap;
    }

    @Override // A0.ApiRequest
    public final Map getParams() {
        switch (this.type) {
            case 0:
                return this.params;
            default:
                return this.params;
        }
    }
}
