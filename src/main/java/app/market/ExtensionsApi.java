/*
 * Sends POST requests to the backend's app_extensions.php endpoint through one shared OkHttp
 * client, and reads a feature switch from the app's preferences. submitRequest merges the caller's
 * string fields with the action and the stored mobile and session values. It builds a URL-encoded
 * form, or a multipart form with the file as an image part when a file is given. It then enqueues
 * the call asynchronously with a ResponseCallback. The other public methods are thin entry points
 * that funnel into submitRequest with no file.
 */
package app.market;

import okhttp3.FormBody;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import java.util.List;

import android.content.Context;
import android.content.SharedPreferences;

import kotlin.collections.MapsKt;
import kotlin.text.StringsKt;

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
import okhttp3.Call;
import kotlin.Pair;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.Charsets;
import kotlin.jvm.functions.Function2;

public final class ExtensionsApi {
    /**
     * Every request goes through this one client; callTimeout caps the whole call, from connect to
     * reading the body, at 45 seconds.
     */
    public static final OkHttpClient httpClient;

    static {
        OkHttpClient.Builder clientBuilder = new OkHttpClient.Builder();
        TimeUnit timeUnit = TimeUnit.SECONDS;
        clientBuilder.callTimeout(45L, timeUnit);
        httpClient = clientBuilder.build();
    }

    public static boolean isExtensionsEnabled(Context context) {
        String prefKey = AppConfig.prefsName;
        // True only when the stored extensions_enabled value is exactly "1"; a missing key falls
        // back to "0" and so reads as disabled.
        return Intrinsics.areEqual(context.getSharedPreferences("matka", Context.MODE_PRIVATE).getString("extensions_enabled", "0"), "1");
    }

    public static Call submitRequest(Context context, String action, Map map, File file, Function2 continuation) {
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(map, "values");
        String prefKey = AppConfig.prefsName;
        SharedPreferences sp = context.getSharedPreferences("matka", Context.MODE_PRIVATE);
        Pair actionPair = new Pair("action", action);
        String mobile = sp.getString("mobile", "");
        Pair mobilePair = new Pair("mobile", mobile == null ? "" : mobile);
        String session = sp.getString("session", "");
        // Null stored values become empty strings so the form never carries a null; with no saved
        // login the request still goes out with mobile="" and session="".
        Map sessionFields = MapsKt.mapOf(actionPair, mobilePair, new Pair("session", session != null ? session : ""));
        LinkedHashMap fields = new LinkedHashMap();
        fields.putAll(map);
        // The session fields are added after the caller's map, so a caller key named action,
        // mobile or session is overwritten by the stored value; LinkedHashMap keeps the caller's
        // keys first, in insertion order.
        fields.putAll(sessionFields);

        RequestBody formBody;
        // Without a file the fields go out as an application/x-www-form-urlencoded body; every key
        // and value must be a non-null String, otherwise the cast or the null check throws before
        // any request is made.
        if (file == null) {
            FormBody.Builder formBuilder = new FormBody.Builder();
            ArrayList encodedValues = new ArrayList();
            for (Map.Entry entry : (Set<Map.Entry>) fields.entrySet()) {
                String name = (String) entry.getKey();
                String value = (String) entry.getValue();
                Intrinsics.checkNotNullParameter(name, "name");
                Intrinsics.checkNotNullParameter(value, "value");
                formBuilder.add(name, value);
            }
            formBody = formBuilder.build();
        } else {
            // The multipart boundary is a new random UUID on each call.
            String uuid = UUID.randomUUID().toString();
            Intrinsics.checkNotNullExpressionValue(uuid, "randomUUID().toString()");
            String boundary = uuid;
            MediaType mediaType = MultipartBody.MIXED;
            ArrayList parts = new ArrayList();
            MediaType type = MultipartBody.FORM;
            Intrinsics.checkNotNullParameter(type, "type");
            if (type.type().equals("multipart")) {
                for (Map.Entry entry2 : (Set<Map.Entry>) fields.entrySet()) {
                    String key = (String) entry2.getKey();
                    String value = (String) entry2.getValue();
                    Intrinsics.checkNotNullParameter(key, "name");
                    Intrinsics.checkNotNullParameter(value, "value");
                    // Each field becomes a form-data part holding the value's UTF-8 bytes, with no
                    // content type of its own.
                    byte[] bytes = value.getBytes(Charsets.UTF_8);
                    Intrinsics.checkNotNullExpressionValue(bytes, "this as java.lang.String).getBytes(charset)");
                    int length = bytes.length;
                    parts.add(MultipartBody.Part.createFormData(key, null, RequestBody.create(bytes, null, 0, length)));
                }
                String name = file.getName();
                // The file is sent under the part name payment_slip with its own file name, and is
                // always labelled image/jpeg whatever its real format.
                parts.add(MultipartBody.Part.createFormData("payment_slip", name, RequestBody.create(file, MediaType.get("image/jpeg"))));
                if (!parts.isEmpty()) {
                    formBody = multipartBody(boundary, type, parts);
                } else {
                    throw new IllegalStateException("Multipart body must have at least one part.");
                }
            } else {
                String message = "multipart != " + type;
                throw new IllegalArgumentException(message.toString());
            }
        }

        Request.Builder requestBuilder = new Request.Builder();
        String baseUrl = AppConfig.baseUrl;
        StringBuilder sb = new StringBuilder();
        // Trailing slashes are stripped from the base URL before the path is appended, so a base
        // ending in '/' still yields a single slash.
        sb.append(StringsKt.trimEnd(baseUrl, '/'));
        sb.append("/app_extensions.php");
        requestBuilder.url(sb.toString());
        requestBuilder.method("POST", formBody);

        Call apiCall = httpClient.newCall(requestBuilder.build());
        // enqueue returns at once and runs the call on OkHttp's dispatcher threads; the outcome
        // goes to ResponseCallback together with the continuation, the preferences and the
        // context.
        apiCall.enqueue(new ResponseCallback(apiCall, continuation, sp, context));
        // The same Call is returned so the caller can cancel it or check its state.
        return apiCall;
    }

    /**
     * When bit 4 of flags is set, the caller's map is replaced by an empty map. This path never attaches
     * a file.
     */
    public static Call submitRequestWithDefaults(Context context, String action, Map map, Function2 continuation, int flags) {
        // Only the value 4 is tested and other flag bits are ignored; fetchConfig relies on this
        // to turn a null map into an empty one, since putAll on a null map would throw.
        if ((flags & 4) != 0) {
            map = MapsKt.emptyMap();
        }
        return submitRequest(context, action, map, null, continuation);
    }

    /** PaymentReceipt's name for isExtensionsEnabled. */
    public static boolean isBackendSupported(Context context) {
        return isExtensionsEnabled(context);
    }

    /** PinSetup's form of submitRequestWithDefaults: no file, flags as there. */
    public static Call submitRequest(Context context, String action, Map map, Function2 continuation, int flags) {
        return submitRequestWithDefaults(context, action, map, continuation, flags);
    }

    /** PaymentReceipt's QR config request: a null map sends only the action and session fields. */
    public static Call fetchConfig(Context context, String action, Map map, Function2 continuation) {
        // Example: a null map gives flags 4, so an empty map is sent; any non-null map gives flags
        // 0 and is sent as is.
        return submitRequestWithDefaults(context, action, map, continuation, map == null ? 4 : 0);
    }

    /** The multipart body from its parts, with the given boundary and type. */
    private static MultipartBody multipartBody(String boundary, MediaType type, List<MultipartBody.Part> parts) {
        // Parts are added in list order, so the field parts come before the file part in the body.
        MultipartBody.Builder builder = new MultipartBody.Builder(boundary).setType(type);
        for (MultipartBody.Part part : parts) {
            builder.addPart(part);
        }
        return builder.build();
    }
}
