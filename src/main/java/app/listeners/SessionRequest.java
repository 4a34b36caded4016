package app.listeners;

import android.content.Context;
import android.content.SharedPreferences;

import com.android.volley.Request;
import com.rallanix.gamatkafff.Activity.Withdraw;

import java.util.HashMap;
import java.util.Map;

import app.lock.AppConfig;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.Response.ErrorListener;
import com.android.volley.Response.Listener;
import kotlin.jvm.internal.Intrinsics;

/**
 * Adds "session" and "mobile" headers, read from the "matka" preferences. Both kinds send the same
 * two headers. They differ only in the order the values are read.
 */
public final class SessionRequest extends StringRequest {
    public final int kind;
    public final Withdraw activity;

    public SessionRequest(Withdraw withdraw, String str, Listener<String> responseListener, ErrorListener errorListener, int i) {
        super(Request.Method.POST, str, responseListener, errorListener);
        this.kind = i;
        this.activity = withdraw;
    }

    @Override
    public final Map getHeaders() {
        switch (this.kind) {
            case 0:
                HashMap map = new HashMap();
                String str = AppConfig.value;
                Context withdraw = this.activity;
                // If either value is absent from preferences, checkNotNull throws while the
                // headers are being built.
                String string = withdraw.getSharedPreferences("matka", 0).getString("session", null);
                Intrinsics.checkNotNull(string);
                map.put("session", string);
                String string2 = withdraw.getSharedPreferences("matka", 0).getString("mobile", null);
                Intrinsics.checkNotNull(string2);
                map.put("mobile", string2);
                return map;
            default:
                HashMap map2 = new HashMap();
                String str2 = AppConfig.value;
                Context withdraw2 = this.activity;
                SharedPreferences sharedPreferences = withdraw2.getSharedPreferences("matka", 0);
                Intrinsics.checkNotNull(sharedPreferences);
                String string3 = sharedPreferences.getString("mobile", null);
                Intrinsics.checkNotNull(string3);
                map2.put("mobile", string3);
                String string4 = withdraw2.getSharedPreferences("matka", 0).getString("session", null);
                Intrinsics.checkNotNull(string4);
                map2.put("session", string4);
                return map2;
        }
    }
}
