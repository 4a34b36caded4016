package app.market;

import F4.B_2;
import F4.C_2;
import F4.D_2;
import F4.l_2;
import F4.t_2;
import F4.v_2;
import F4.w_2;
import F4.x_2;
import F4.z_2;

import android.content.Context;
import android.content.SharedPreferences;

import h4.q_2;
import h4.s_2;

import java.io.File;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.TimeUnit;
import java.util.regex.Pattern;

import app.lock.AppConfig;
import app.push.ResponseCallback;
import J4.j_2;
import g4.d_2;
import r4.g_2;

/**
 * One client is built when the class loads and shared by every request that submitRequest sends.
 */
public final class ExtensionsApi {
    public static final x_2 httpClient;

    static {
        w_2 clientBuilder = new w_2();
        TimeUnit timeUnit = TimeUnit.SECONDS;
        clientBuilder.a(45L);
        httpClient = new x_2(clientBuilder);
    }

    /**
     * The flag reads as "0" when it has never been stored, so extensions count as enabled only
     * once "1" has been saved.
     */
    public static boolean isExtensionsEnabled(Context context) {
        String prefKey = AppConfig.prefsName;
        return g_2.a(context.getSharedPreferences("matka", 0).getString("extensions_enabled", "0"), "1");
    }

    public static j_2 submitRequest(Context context, String action, Map map, File file, q4.p_2 continuation) {
        g_2.e(context, "context");
        g_2.e(map, "values");
        String prefKey = AppConfig.prefsName;
        SharedPreferences sp = context.getSharedPreferences("matka", 0);
        d_2 pair = new d_2("action", action);
        String string = sp.getString("mobile", "");
        d_2 pair2 = new d_2("mobile", string == null ? "" : string);
        String string2 = sp.getString("session", "");
        // Missing mobile or session values become empty strings, so the form never carries null.
        Map map2 = s_2.C(pair, pair2, new d_2("session", string2 != null ? string2 : ""));
        LinkedHashMap linkedHashMap = new LinkedHashMap();
        linkedHashMap.putAll(map);
        // The session fields go in last, so a caller entry named action, mobile or session is
        // overwritten. Caller keys keep their order and come first.
        linkedHashMap.putAll(map2);

        D_2 formBody;
        // With no file the body is a plain form. Every name and value is encoded with the same
        // character set, and both lists stay index-aligned.
        if (file == null) {
            ArrayList encodedNames = new ArrayList();
            ArrayList encodedValues = new ArrayList();
            for (Map.Entry entry : (Set<Map.Entry>) linkedHashMap.entrySet()) {
                String str = (String) entry.getKey();
                String str2 = (String) entry.getValue();
                g_2.e(str, "name");
                g_2.e(str2, "value");
                encodedNames.add(F4.b_2.b(str, 0, 0, " \"':;<=>@[]^`{}|/\\?#&!$(),~", 91));
                encodedValues.add(F4.b_2.b(str2, 0, 0, " \"':;<=>@[]^`{}|/\\?#&!$(),~", 91));
            }
            formBody = new l_2(encodedNames, encodedValues);
        } else {
            // A fresh random UUID is the multipart boundary for each request.
            String uuid = UUID.randomUUID().toString();
            g_2.d(uuid, "randomUUID().toString()");
            S4.j_2 boundary = S0.f.f(uuid);
            t_2 mediaType = v_2.e;
            ArrayList parts = new ArrayList();
            t_2 type = v_2.f;
            g_2.e(type, "type");
            // Any type other than multipart is rejected before parts are built.
            if (type.b.equals("multipart")) {
                for (Map.Entry entry2 : (Set<Map.Entry>) linkedHashMap.entrySet()) {
                    String str3 = (String) entry2.getKey();
                    String str4 = (String) entry2.getValue();
                    g_2.e(str3, "name");
                    g_2.e(str4, "value");
                    byte[] bytes = str4.getBytes(v4.a_2.a);
                    g_2.d(bytes, "this as java.lang.String).getBytes(charset)");
                    int length = bytes.length;
                    G4.b_2.c(bytes.length, 0, length);
                    parts.add(E1.a_2.f(str3, null, new C_2(null, length, bytes)));
                }
                String name = file.getName();
                Pattern pattern = t_2.d;
                // The file is always sent as "payment_slip" with type image/jpeg, whatever its
                // extension.
                parts.add(E1.a_2.f("payment_slip", name, new B_2(com.bumptech.glide.e_2.r("image/jpeg"), file, 0)));
                // This branch has already added the file part, so this list cannot be empty here.
                if (!parts.isEmpty()) {
                    formBody = new v_2(boundary, type, G4.b_2.w(parts));
                } else {
                    throw new IllegalStateException("Multipart body must have at least one part.");
                }
            } else {
                String message = "multipart != " + type;
                throw new IllegalArgumentException(message.toString());
            }
        }

        z_2 requestBuilder = new z_2();
        String baseUrl = AppConfig.baseUrl;
        StringBuilder sb = new StringBuilder();
        sb.append(v4.j_2.g0(baseUrl, '/'));
        sb.append("/app_extensions.php");
        requestBuilder.m(sb.toString());
        requestBuilder.f("POST", formBody);

        // The call is returned so the caller can keep it. The outcome goes to ResponseCallback
        // together with the prefs and context.
        j_2 apiCall = new j_2(httpClient, requestBuilder.b());
        apiCall.f(new ResponseCallback(apiCall, continuation, sp, context));
        return apiCall;
    }

    /**
     * When bit 4 of flags is set, the caller's map is replaced by q_2.j. This path never attaches
     * a file.
     */
    public static j_2 submitRequestWithDefaults(Context context, String action, Map map, q4.p_2 continuation, int flags) {
        if ((flags & 4) != 0) {
            map = q_2.j;
        }
        return submitRequest(context, action, map, null, continuation);
    }
}
