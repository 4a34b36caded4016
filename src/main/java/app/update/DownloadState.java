/*
 * Immutable snapshot of a download: progress, a file and an error text. The flags argument lets
 * callers pass only some values; equals, hashCode and toString cover progress, file and error,
 * while errorMessage always mirrors error.
 */
package app.update;

import java.io.File;
import kotlin.jvm.internal.Intrinsics;

public final class DownloadState {
    public final File file;
    public final String error;
    // The same text under the name the update screen reads.
    public final String errorMessage;
    public final int progress;

    // Bits of flags select defaults: 1 = progress -1, 2 = no file, 4 = no error.
    public DownloadState(int progress, File file, String error, int flags) {
        // For example flags 6 sets bits 2 and 4, so new DownloadState(0, null, null, 6) keeps
        // progress 0 and clears file and error; flags 1 forces progress to -1 whatever was passed.
        progress = (flags & 1) != 0 ? -1 : progress;
        file = (flags & 2) != 0 ? null : file;
        error = (flags & 4) != 0 ? null : error;
        this.progress = progress;
        this.file = file;
        this.error = error;
        this.errorMessage = error;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) return true;
        if (!(obj instanceof DownloadState)) return false;
        DownloadState that = (DownloadState) obj;
        if (progress != that.progress || !Intrinsics.areEqual(file, that.file) || !Intrinsics.areEqual(error, that.error)) return false;
        return true;
    }

    @Override
    public final int hashCode() {
        int hash = progress * 31;
        File file = this.file;
        int fileHash = (hash + (file == null ? 0 : file.hashCode())) * 31;
        String error = this.error;
        return fileHash + (error != null ? error.hashCode() : 0);
    }

    @Override
    public final String toString() {
        return "DownloadState(progress=" + progress + ", file=" + file + ", error=" + error + ')';
    }
}
