/*
 * A Volley POST string request for the withdraw screen that sends the stored session and mobile
 * values as request headers. Both kinds read the same two preference entries and return the same
 * two-entry map; they differ only in the order they read them.
 */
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

public final class SessionRequest extends StringRequest {
    public final int kind;
    public final Withdraw activity;

    public SessionRequest(Withdraw activity, String url, Listener<String> responseListener, ErrorListener errorListener, int kind) {
        super(Request.Method.POST, url, responseListener, errorListener);
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public final Map getHeaders() {
        switch (this.kind) {
            case 0:
                HashMap map = new HashMap();
                String str = AppConfig.value;
                Context withdraw = this.activity;
                String sessionValue = withdraw.getSharedPreferences("matka", Context.MODE_PRIVATE).getString("session", null);
                Intrinsics.checkNotNull(sessionValue);
                map.put("session", sessionValue);
                String mobileValue = withdraw.getSharedPreferences("matka", Context.MODE_PRIVATE).getString("mobile", null);
                Intrinsics.checkNotNull(mobileValue);
                map.put("mobile", mobileValue);
                return map;
            default:
                HashMap map2 = new HashMap();
                Context withdraw2 = this.activity;
                // The shared preferences file is opened in private mode, and the same file is
                // opened again below for the session value.
                SharedPreferences sharedPreferences = withdraw2.getSharedPreferences("matka", Context.MODE_PRIVATE);
                Intrinsics.checkNotNull(sharedPreferences);
                String storedMobile = sharedPreferences.getString("mobile", null);
                Intrinsics.checkNotNull(storedMobile);
                map2.put("mobile", storedMobile);
                String storedSession = withdraw2.getSharedPreferences("matka", Context.MODE_PRIVATE).getString("session", null);
                Intrinsics.checkNotNull(storedSession);
                map2.put("session", storedSession);
                return map2;
        }
    }
}
