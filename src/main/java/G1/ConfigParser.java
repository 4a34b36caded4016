package G1;

import android.content.Context;
import android.graphics.drawable.Drawable;

import androidx.core.content.ContextCompat;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.json.JSONObject;

import app.update.AppRelease;
import kotlin.Pair;

/**
 * Small helpers of the start-up, update and withdraw code.
 */
public final class ConfigParser {

    private ConfigParser() {
    }

    /**
     * Reads what AppRelease.toJson() writes (also the "release" object of app_update.php). No
     * text, the stored "null", bad JSON or a release without a package path give null.
     */
    public static AppRelease parseRelease(String json) {
        if (json == null || json.trim().length() == 0 || json.trim().equals("null")) {
            return null;
        }
        try {
            JSONObject o = new JSONObject(json);
            String path = o.optString("download_path", "").trim();
            if (path.length() == 0) {
                return null;
            }
            String forced = o.optString("force_update", "false");
            return new AppRelease(o.optLong("id"), o.optLong("revision"), o.optLong("version_code"),
                    o.optString("version_name", ""), forced.equals("true") || forced.equals("1"),
                    o.optString("notes", ""), o.optString("sha256", ""), o.optLong("file_size"), path);
        } catch (Exception e) {
            return null;
        }
    }

    public static List<String> listOf(String... items) {
        return Collections.unmodifiableList(Arrays.asList(items));
    }

    // The fields a payout mode needs, with the name shown when one is blank.
    public static <A, B> List<Pair<A, B>> requireFields(Pair<A, B> field) {
        return Collections.singletonList(field);
    }

    public static Drawable loadDrawable(Context context, int id) {
        return ContextCompat.getDrawable(context, id);
    }
}
