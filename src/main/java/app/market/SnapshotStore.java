/*
 * Caches a market list in SharedPreferences, tied to the current login. computeSignature hashes
 * the URL with the stored mobile and session into a hex owner string. saveSnapshot checks every
 * market for the expected fields, then writes one JSON object under a single key. That object
 * holds the owner, the timestamp, the markets and the ticker. Without a stored login nothing is
 * saved.
 */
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
import kotlin.text.Charsets;
import kotlin.collections.ArraysKt;

public final class SnapshotStore {
    public final SharedPreferences prefs;

    public SnapshotStore(SharedPreferences sharedPreferences) {
        this.prefs = sharedPreferences;
    }

    public final String computeSignature(String url) {
        try {
            SharedPreferences sharedPreferences = this.prefs;
            String mobile = sharedPreferences.getString("mobile", "");
            if (mobile == null) {
                mobile = "";
            }
            String session = sharedPreferences.getString("session", "");
            if (session == null) {
                session = "";
            }
            // A blank mobile, session or URL returns null, and saveSnapshot then stores nothing.
            if (StringsKt.isBlank(mobile) || StringsKt.isBlank(session) || StringsKt.isBlank(url)) {
                return null;
            }
            MessageDigest sha256 = MessageDigest.getInstance("SHA-256");
            byte[] bytes = (url + "\n" + mobile + "\n" + session).getBytes(Charsets.UTF_8);
            Intrinsics.checkNotNullExpressionValue(bytes, "getBytes(...)");
            byte[] digest = sha256.digest(bytes);
            Intrinsics.checkNotNullExpressionValue(digest, "digest(...)");
            // SHA-256 gives 32 bytes, so the owner is 64 lowercase hex characters; a limit of -1
            // means joinToString never truncates.
            return ArraysKt.joinToString(digest, "", "", "", -1, "...", new ResultMapper(0));
        } catch (Throwable throwable) {
            // Exceptions such as NoSuchAlgorithmException propagate unchanged and unwrapped.
            throw sneakyThrow(throwable);
        }
    }

    public final void saveSnapshot(String url, JSONArray markets, String ticker, long updatedAt) throws JSONException {
        String owner = computeSignature(url);
        if (owner == null) {
            return;
        }
        int length = markets.length();
        // Every market must carry these fields, otherwise getString throws.
        for (int i = 0; i < length; i++) {
            JSONObject market = markets.getJSONObject(i);
            for (String key : (List<String>) CollectionsKt.listOf(new String[]{"market", "result", "is_open", "is_close", "open_time", "close_time"})) {
                market.getString(key);
            }
        }
        // The JSON is written under one fixed key, replacing any earlier snapshot, and apply
        // writes it to disk asynchronously.
        JSONObject snapshot = new JSONObject().put("owner", owner).put("updated_at", updatedAt).put("markets", markets).put("ticker", ticker);
        this.prefs.edit().putString("home_market_snapshot_v1", snapshot.toString()).apply();
    }

    /**
     * The owner a snapshot is stored under for this URL and the stored login, or null (no cache).
     */
    public final String ownerFor(String url) {
        return computeSignature(url);
    }

    // Rethrows a checked exception without declaring it.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T is erased at runtime, so the original throwable is thrown as is; the
        // declared return type lets callers write throw sneakyThrow(...).
        throw (T) thrown;
    }
}
