/*
 * Builds a Volley POST request whose form body comes from getParams() in one of three layouts,
 * chosen by mode. Mode 0 reads mobile and session from the "matka" shared preferences of a
 * DepositMoney activity. It adds amount, type, a fixed protocol and the activity's transactionId
 * as hash_key. Mode 1 builds an OTP body from an OTPVerification activity. Any other mode sends
 * mobile, session and category from the given strings. Volley calls getParams() when it encodes
 * the body, so the activity fields are read at send time, not at construction.
 */
package app.listeners;

import android.content.Context;
import com.android.volley.Request;
import com.rallanix.gamatkafff.Activity.DepositMoney;
import com.rallanix.gamatkafff.Activity.OTPVerification;

import java.util.HashMap;
import java.util.Map;

import com.android.volley.toolbox.StringRequest;

import kotlin.Pair;

import kotlin.collections.MapsKt;

import kotlin.jvm.internal.Intrinsics;

import androidx.appcompat.app.AppCompatActivity;
import com.android.volley.Response.ErrorListener;
import com.android.volley.Response.Listener;

public final class ParamsRequest extends StringRequest {
    public final int mode;
    public final Object payload;
    public final String value1;
    public final String value2;

    /**
     * mode decides how getParams() casts payload: 0 expects a DepositMoney, 1 an OTPVerification, anything
     * else a String category; a mismatch throws ClassCastException.
     */
    public ParamsRequest(AppCompatActivity payload, String value1, String value2, String url, Listener<String> responseListener, ErrorListener errorListener, int mode) {
        // Volley only sends getParams() as the body of POST or PUT requests, which is why the
        // method is fixed here.
        super(Request.Method.POST, url, responseListener, errorListener);
        this.mode = mode;
        this.payload = payload;
        this.value1 = value1;
        this.value2 = value2;
    }

    /**
     * Always mode 2, so getParams() sends value1 as mobile, value2 as session and payload as category.
     */
    public ParamsRequest(String value1, String value2, String payload, String url, BalanceResponseHandler handler, MarketListCallback callback) {
        // handler becomes Volley's success listener and callback its error listener.
        super(Request.Method.POST, url, handler, callback);
        this.mode = 2;
        this.value1 = value1;
        this.value2 = value2;
        this.payload = payload;
    }

    @Override
    public final Map getParams() {
        int mode = this.mode;
        Object payload = this.payload;
        String value2 = this.value2;
        String value1 = this.value1;
        switch (mode) {
            case 0 -> {
                Map map = new HashMap();
                DepositMoney money = (DepositMoney) payload;
                String mobile = money.getSharedPreferences("matka", Context.MODE_PRIVATE).getString("mobile", null);
                // A missing stored mobile makes this throw, so getParams fails instead of putting
                // a null field in the body; the session check below works the same way.
                Intrinsics.checkNotNull(mobile);
                map.put("mobile", mobile);
                String session = money.getSharedPreferences("matka", Context.MODE_PRIVATE).getString("session", null);
                Intrinsics.checkNotNull(session);
                map.put("session", session);
                map.put("amount", value1);
                map.put("protocol", "2");
                // transactionId must be set on the activity before Volley encodes the body,
                // otherwise this check throws.
                String hashKey = money.transactionId;
                Intrinsics.checkNotNull(hashKey);
                map.put("hash_key", hashKey);
                map.put("type", value2);
                return map;
            }
            case 1 -> {
                OTPVerification verification = (OTPVerification) payload;
                String mobile = verification.getMobile();
                Pair mobilePair = new Pair("mobile", mobile);
                String purposeExtra = verification.getIntent().getStringExtra("purpose");
                // An intent without a purpose extra sends purpose=signup.
                String purpose = purposeExtra == null ? "signup" : purposeExtra;
                Pair purposePair = new Pair("purpose", purpose);
                Pair actionPair = new Pair("action", value1);
                Pair otpPair = new Pair("otp", value2);
                String challenge = verification.challenge;
                // mapOf keeps the pairs in the order given, so the body lists mobile, purpose,
                // action, otp, challenge.
                return MapsKt.mapOf(mobilePair, purposePair, actionPair, otpPair, new Pair("challenge", challenge));
            }
            default -> {
                // In this branch value1 is the mobile and value2 the session, whereas in mode 0
                // they are the amount and the type.
                Pair mobilePair = new Pair("mobile", value1);
                Pair sessionPair = new Pair("session", value2);
                String category = (String) payload;
                return MapsKt.mapOf(mobilePair, sessionPair, new Pair("category", category));
            }
        }
    }
}
