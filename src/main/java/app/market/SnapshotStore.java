package app.market;

import android.content.SharedPreferences;

import java.security.MessageDigest;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import kotlin.jvm.internal.Intrinsics;
import kotlin.collections.CollectionsKt;
import kotlin.text.StringsKt;

public final class SnapshotStore {
    public final SharedPreferences prefs;

    public SnapshotStore(SharedPreferences sharedPreferences) {
        this.prefs = sharedPreferences;
    }

    /**
     * Returns null instead of a signature when the key, mobile or session fails the emptiness
     * check.
     */
    public final String computeSignature(String str) {
        try {
            SharedPreferences sharedPreferences = this.prefs;
            String string = sharedPreferences.getString("mobile", "");
            if (string == null) {
                string = "";
            }
            String string2 = sharedPreferences.getString("session", "");
            if (string2 == null) {
                string2 = "";
            }
            if (StringsKt.isBlank(string) || StringsKt.isBlank(string2) || StringsKt.isBlank(str)) {
                return null;
            }
            MessageDigest instance = MessageDigest.getInstance("SHA-256");
            // The newline separators keep ("ab","c") and ("a","bc") from hashing alike. A
            // different login gives a different owner.
            byte[] bytes = (str + "\n" + string + "\n" + string2).getBytes(kotlin.text.Charsets.UTF_8);
            Intrinsics.checkNotNullExpressionValue(bytes, "getBytes(...)");
            byte[] digest = instance.digest(bytes);
            Intrinsics.checkNotNullExpressionValue(digest, "digest(...)");
            // Each of the 32 SHA-256 bytes becomes two hex characters, giving 64 in total.
            return kotlin.collections.ArraysKt.joinToString(digest, "", "", "", -1, "...", new ResultMapper(0));
        } catch (Throwable throwable) {
            // Any failure, checked or not, is rethrown unchanged.
            throw sneakyThrow(throwable);
        }
    }

    public final void saveSnapshot(String str, JSONArray jSONArray, String str2, long j) throws JSONException {
        String computeSignature = computeSignature(str);
        // Without a signature nothing is stored and the previous snapshot is kept.
        if (computeSignature == null) {
            return;
        }
        int length = jSONArray.length();
        // Every market must carry these fields, otherwise getString throws.
        for (int i = 0; i < length; i++) {
            JSONObject jSONObject = jSONArray.getJSONObject(i);
            for (String str3 : (List<String>) CollectionsKt.listOf(new String[]{"market", "result", "is_open", "is_close", "open_time", "close_time"})) {
                jSONObject.getString(str3);
            }
        }
        // Validation finishes before this point, so a malformed market throws and the stored
        // snapshot is left untouched.
        JSONObject put = new JSONObject().put("owner", computeSignature).put("updated_at", j).put("markets", jSONArray).put("ticker", str2);
        // Uses a single fixed key, so each save replaces the previous snapshot.
        this.prefs.edit().putString("home_market_snapshot_v1", put.toString()).apply();
    }

    /**
     * The owner a snapshot is stored under for this URL and the stored login, or null (no cache).
     */
    public final String ownerFor(String str) {
        return computeSignature(str);
    }

    // Rethrows a checked exception without declaring it.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
