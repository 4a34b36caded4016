package helpers;

import org.json.JSONObject;

import app.update.AppRelease;

/**
 * Reads the stored or served release of the update check.
 */
public final class ReleaseParser {

    private ReleaseParser() {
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
}
