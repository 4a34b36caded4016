/*
 * Builds a Volley POST request whose form body depends on which constructor ran. The password
 * constructor sends mobile, session, current_pass and pass; the timings constructor sends mobile,
 * session, market and date. Both constructors pass the URL and handlers straight to StringRequest
 * and record a variant tag, and the two shapes share the payload and value fields. Volley calls
 * getParams when it encodes the body, and that method reads the tag to pick the four keys.
 */
package app.listeners;

import com.android.volley.Request;
import com.android.volley.toolbox.StringRequest;
import kotlin.collections.MapsKt;
import kotlin.Pair;

import com.rallanix.gamatkafff.Activity.StarlineTimings;

import java.util.Map;

/**
 * One request class with two parameter sets, chosen by variant: 0 from the password constructor
 * and 1 from the timings constructor.
 */
public final class PasswordOrTimingsRequest extends StringRequest {
    /**
     * Set once in the constructor. getParams reads only this field to decide how to cast payload.
     */
    public final int variant;
    public final String mobile;
    public final String session;
    public final Object payload;
    public final String value;

    public PasswordOrTimingsRequest(String mobile, String session, String currentPass, String pass, String url,
            ChangePasswordResponseHandler listener, ChangePasswordResponseHandler errorListener) {
        super(Request.Method.POST, url, listener, errorListener);
        this.variant = 0;
        this.mobile = mobile;
        this.session = session;
        // In variant 0, value holds the current password and payload the new one.
        this.value = currentPass;
        this.payload = pass;
    }

    public PasswordOrTimingsRequest(String mobile, String session, StarlineTimings timings, String date, String url,
            StarlineTimingsResponseHandler listener, StarlineTimingsResponseHandler errorListener) {
        super(Request.Method.POST, url, listener, errorListener);
        this.variant = 1;
        this.mobile = mobile;
        this.session = session;
        // In variant 1, payload is the StarlineTimings and value is the date.
        this.payload = timings;
        this.value = date;
    }

    @Override
    public final Map getParams() {
        // The fields are copied to locals before the switch. Each branch returns a new map of four
        // pairs, so the body always carries exactly these keys.
        int variant = this.variant;
        String value = this.value;
        Object payload = this.payload;
        String session = this.session;
        String mobile = this.mobile;

        // The casts on payload rely on variant matching the constructor that was used. Any variant
        // other than 0 takes the timings branch.
        switch (variant) {
            case 0:
                return MapsKt.mapOf(
                        new Pair("mobile", mobile),
                        new Pair("session", session),
                        new Pair("current_pass", value),
                        new Pair("pass", (String) payload)
                );
            default:
                return MapsKt.mapOf(
                        new Pair("mobile", mobile),
                        new Pair("session", session),
                        new Pair("market", ((StarlineTimings) payload).marketName),
                        new Pair("date", value)
                );
        }


    }
}
