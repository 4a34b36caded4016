/*
 * Turns an OkHttp reply into one of two outcomes posted to the main thread: TaskRunnable for a
 * rejected session, or ActionRunnable carrying the parsed JSON object and an error text. The body
 * is read and parsed once and the response closed. The error is then worked out from the HTTP
 * status, the "success" field and the "message" or "msg" text.
 */
package app.push;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Looper;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;

import app.market.ActionRunnable;
import app.market.TaskRunnable;
import kotlin.jvm.functions.Function2;
import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

/**
 * Reply of app_extensions.php. The continuation gets (json, error) on the main thread: error is
 * null when the server accepted the action, else a text for the user. A rejected session logs out
 * instead. ActionRunnable and TaskRunnable skip the call once it was cancelled.
 */
public final class ResponseCallback implements Callback {
    /**
     * Kept from construction and passed to each runnable; the call argument of onFailure and
     * onResponse is not used.
     */
    public final Call call;
    public final Function2 continuation;
    public final SharedPreferences prefs;
    public final Context context;

    public ResponseCallback(Call call, Function2 continuation, SharedPreferences prefs, Context context) {
        this.call = call;
        this.continuation = continuation;
        this.prefs = prefs;
        this.context = context;
    }

    private static void post(Runnable runnable) {
        new Handler(Looper.getMainLooper()).post(runnable);
    }

    @Override
    public final void onFailure(Call call, IOException e) {
        // Transport failures give the continuation a null json with the network message.
        post(new ActionRunnable(this.call, this.continuation, null, "Network error. Check your connection and try again.", 0));
    }

    @Override
    public final void onResponse(Call call, Response response) {
        JsonObject json = null;
        int code = response.code();
        boolean ok = response.isSuccessful();
        try {
            String body = response.body() != null ? response.body().string() : "";
            // An empty or non-object body, such as a JSON array, leaves json null.
            JsonElement element = JsonParser.parseString(body);
            if (element != null && element.isJsonObject()) {
                json = element.getAsJsonObject();
            }
        } catch (Exception e) {
            // Not JSON: handled as a failed reply below.
        } finally {
            // Closing in finally frees the connection even when reading or parsing throws.
            response.close();
        }
        // Any reply with a "nosession" key, whatever its value, counts like a 401; the
        // continuation is not posted on this path.
        if (code == 401 || (json != null && json.has("nosession"))) {
            post(new TaskRunnable(this.call, this.prefs, this.context.getApplicationContext(), 0));
            return;
        }
        String error = null;
        if (json == null) {
            error = ok ? "Unexpected reply from the server. Please try again." : "Server error (" + code + "). Please try again.";
        } else if (!ok || !accepted(json)) {
            error = text(json, "message");
            if (error == null) {
                error = text(json, "msg");
            }
            if (error == null) {
                error = ok ? "Request failed. Please try again." : "Server error (" + code + "). Please try again.";
            }
        }
        // json goes along with the error too, so the continuation can read fields of a rejected
        // reply.
        post(new ActionRunnable(this.call, this.continuation, json, error, 0));
    }

    // A reply without "success" counts as accepted; "success" may be true or "1".
    private static boolean accepted(JsonObject json) {
        JsonElement success = json.get("success");
        // A JSON null counts like a missing field and is accepted; an object or array is rejected.
        if (success == null || success.isJsonNull() || !success.isJsonPrimitive()) {
            return success == null || success.isJsonNull();
        }
        String value = success.getAsString();
        return "true".equalsIgnoreCase(value) || "1".equals(value);
    }

    private static String text(JsonObject json, String key) {
        JsonElement value = json.get(key);
        if (value == null || !value.isJsonPrimitive()) {
            return null;
        }
        String trimmed = value.getAsString().trim();
        return trimmed.length() > 0 ? trimmed : null;
    }
}
