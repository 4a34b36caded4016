/*
 * Describes one release offered by the update server as an immutable value: version numbers,
 * forced flag, notes, checksum, size and download path. toJson turns it into JSON text, key builds
 * a short identity string from four fields, and equals and hashCode compare every field.
 */
package app.update;


import org.json.JSONObject;
import kotlin.jvm.internal.Intrinsics;

public final class AppRelease {
    public final long id;
    public final long revision;
    public final long versionCode;
    public final String versionName;
    public final boolean forceUpdate;
    public final String notes;
    public final String sha256;
    public final long fileSize;
    public final String downloadPath;

    public AppRelease(long id, long revision, long versionCode, String versionName, boolean forceUpdate, String notes, String sha256, long fileSize, String downloadPath) {
        this.id = id;
        this.revision = revision;
        this.versionCode = versionCode;
        this.versionName = versionName;
        this.forceUpdate = forceUpdate;
        this.notes = notes;
        this.sha256 = sha256;
        this.fileSize = fileSize;
        this.downloadPath = downloadPath;
    }

    public final String toJson() {
        try {
            // org.json's put can throw the checked JSONException, and anything thrown here passes
            // through rethrow unchanged; a null string field is left out of the object rather than
            // written as null.
            String json = new JSONObject().put("id", this.id).put("revision", this.revision).put("version_code", this.versionCode).put("version_name", this.versionName).put("force_update", this.forceUpdate).put("notes", this.notes).put("sha256", this.sha256).put("file_size", this.fileSize).put("download_path", this.downloadPath).toString();
            Intrinsics.checkNotNullExpressionValue(json, "toString(...)");
            return json;
        } catch (Throwable th) {
            throw rethrow(th);
        }
    }

    // Key under which this release is looked up in UpdateChecker's release set.
    public final String key() {
        // Only id, revision, versionCode and forceUpdate take part, so releases that differ just
        // in notes, checksum, size or path share a key; for example id 5, revision 2, code 12, not
        // forced gives "5:2:12:false".
        return this.id + ":" + this.revision + ":" + this.versionCode + ":" + this.forceUpdate;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof AppRelease)) {
            return false;
        }
        AppRelease appRelease = (AppRelease) obj;
        // Longs and the boolean compare by value, strings through Intrinsics.areEqual, which
        // treats two nulls as equal.
        if (this.id != appRelease.id || this.revision != appRelease.revision || this.versionCode != appRelease.versionCode || !Intrinsics.areEqual(this.versionName, appRelease.versionName) || this.forceUpdate != appRelease.forceUpdate || !Intrinsics.areEqual(this.notes, appRelease.notes) || !Intrinsics.areEqual(this.sha256, appRelease.sha256) || this.fileSize != appRelease.fileSize || !Intrinsics.areEqual(this.downloadPath, appRelease.downloadPath)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        long id = this.id;
        long revision = this.revision;
        long versionCode = this.versionCode;
        // Each long is folded to an int as its high 32 bits XOR its low 32 bits, and the boolean
        // adds 1231 or 1237, matching the Long and Boolean hash codes; for id 1 the fold gives 1.
        // Fields combine in declaration order, multiplying by 31 at each step.
        int hashCode = ((((((((int) (id ^ (id >>> 32))) * 31 + ((int) (revision ^ (revision >>> 32)))) * 31 + ((int) (versionCode ^ (versionCode >>> 32)))) * 31 + this.versionName.hashCode()) * 31 + (this.forceUpdate ? 1231 : 1237)) * 31 + this.notes.hashCode()) * 31 + this.sha256.hashCode()) * 31;
        long fileSize = this.fileSize;
        return this.downloadPath.hashCode() + ((hashCode + ((int) (fileSize ^ (fileSize >>> 32)))) * 31);
    }

    @Override
    public final String toString() {
        return "AppRelease(id=" + this.id + ", revision=" + this.revision + ", code=" + this.versionCode + ", name=" + this.versionName + ", forced=" + this.forceUpdate + ", notes=" + this.notes + ", sha256=" + this.sha256 + ", size=" + this.fileSize + ", path=" + this.downloadPath + ')';
    }

    // Rethrows checked exceptions without declaring them.
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
