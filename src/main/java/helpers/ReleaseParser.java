/*
 * Turns release JSON into an AppRelease, or null when there is nothing usable.
 */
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
            JSONObject releaseJson = new JSONObject(json);
            String path = releaseJson.optString("download_path", "").trim();
            if (path.length() == 0) {
                return null;
            }
            // optString turns a JSON true or 1 into text, so true, 1, "true" and "1" all force the
            // update; anything else does not.
            String forced = releaseJson.optString("force_update", "false");
            // Missing numbers become 0 and missing texts become empty.
            return new AppRelease(releaseJson.optLong("id"), releaseJson.optLong("revision"), releaseJson.optLong("version_code"),
                    releaseJson.optString("version_name", ""), forced.equals("true") || forced.equals("1"),
                    releaseJson.optString("notes", ""), releaseJson.optString("sha256", ""), releaseJson.optLong("file_size"), path);
        } catch (Exception e) {
            // Any failure, in the JSON or in building the release, gives null, as an absent
            // release does.
            return null;
        }
    }
}
