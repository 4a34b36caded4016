/*
 * Downloads an update package on a single background thread and reports progress, the finished
 * file or an error through state as DownloadState values. The body is streamed to a cache file
 * while feeding a SHA-256 digest. The byte count and hash are then checked against the release
 * before the file is posted, and any failure deletes the file. The downloading flag is cleared
 * here just before the final state is posted.
 */
package app.update;

import android.app.Application;

import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.MutableLiveData;

import com.rallanix.gamatkafff.R;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.security.MessageDigest;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;

import app.lock.AppConfig;

import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

/**
 * Download state of AppUpdateActivity. It outlives rotation, so a running download keeps going
 * and its progress reaches the new screen.
 */
public final class UpdateViewModel extends AndroidViewModel {
    // Starts idle: flags 7 give progress -1, no file and no error.
    public final MutableLiveData state = new MutableLiveData(new DownloadState(0, null, null, 7));
    // Set on the main thread by UpdateClickListener, cleared on the executor.
    public volatile boolean downloading;
    /**
     * One thread, so queued downloads run one after another, never in parallel.
     */
    public final ExecutorService executor = Executors.newSingleThreadExecutor();

    public UpdateViewModel(Application application) {
        super(application);
    }

    /**
     * Runs on the executor (DispatchTask kind 5). Fetches the release package, posts the progress,
     * and keeps the file only when its size and sha256 match what the release advertises.
     */
    public final void download(AppRelease release) {
        // Example: "/files/app.apk" becomes baseUrl + "files/app.apk", while an absolute http or
        // https URL is used unchanged.
        String path = release.downloadPath;
        // A relative path is served by the API host.
        String url = path.startsWith("https://") || path.startsWith("http://") ? path
                : AppConfig.baseUrl + (path.startsWith("/") ? path.substring(1) : path);
        File dir = new File(getApplication().getCacheDir(), "updates");
        // Named by versionCode, so a new download of the same version overwrites the earlier file.
        File file = new File(dir, "update-" + release.versionCode + ".apk");
        DownloadState result;
        try {
            dir.mkdirs();
            MessageDigest digest = MessageDigest.getInstance("SHA-256");
            long written = 0L;
            // No call timeout: a package takes longer than the 15 s the update check allows.
            Response response = UpdateChecker.client.newBuilder().callTimeout(0L, TimeUnit.SECONDS).build()
                    .newCall(new Request.Builder().url(url).build()).execute();
            try {
                if (!response.isSuccessful()) {
                    throw new IOException("HTTP " + response.code());
                }
                ResponseBody body = response.body();
                // The advertised size wins; with neither it nor a content length (-1), total is
                // not positive and progress stays 0.
                long total = release.fileSize > 0L ? release.fileSize : body.contentLength();
                InputStream in = body.byteStream();
                OutputStream out = new FileOutputStream(file);
                try {
                    byte[] buffer = new byte[8192];
                    int shown = 0;
                    int read;
                    while ((read = in.read(buffer)) != -1) {
                        out.write(buffer, 0, read);
                        digest.update(buffer, 0, read);
                        written += read;
                        // 100 is kept for the checked file.
                        int percent = total > 0L ? (int) Math.min(99L, written * 100L / total) : 0;
                        // Example: total 8,000,000 and written 2,000,000 give 25; posting only on
                        // a change limits updates to about one hundred, and the last chunk reaches
                        // at most 99.
                        if (percent != shown) {
                            shown = percent;
                            state.postValue(new DownloadState(percent, null, null, 6));
                        }
                    }
                } finally {
                    out.close();
                }
            } finally {
                response.close();
            }
            // With an advertised size, the byte count must match exactly; a short or long body
            // fails before the hash is checked.
            if (release.fileSize > 0L && written != release.fileSize) {
                throw new IOException(getApplication().getString(R.string.update_screen_bad_size));
            }
            String sha256 = release.sha256;
            // A missing or blank sha256 skips the hash check; otherwise the trimmed value is
            // compared, ignoring case, against the lowercase hex digest.
            if (sha256 != null && !sha256.trim().isEmpty() && !sha256.trim().equalsIgnoreCase(hex(digest.digest()))) {
                throw new IOException(getApplication().getString(R.string.update_screen_bad_hash));
            }
            result = new DownloadState(100, file, null, 4);
        } catch (Exception e) {
            // A partial or unverified package is never kept or offered for install.
            file.delete();
            // The error text comes from the exception message, or its toString when there is none,
            // e.g. "HTTP 404" from a failed status.
            result = new DownloadState(0, null, getApplication().getString(R.string.update_screen_failed,
                    e.getMessage() != null ? e.getMessage() : e.toString()), 3);
        }
        // Cleared before the last state is posted, so a tap on Retry after it always starts again.
        downloading = false;
        state.postValue(result);
    }

    public static String hex(byte[] bytes) {
        StringBuilder builder = new StringBuilder(bytes.length * 2);
        for (byte b : bytes) {
            // The & 15 masks drop sign extension, so byte 0xAB (-85) gives "ab" and every byte
            // gives two lowercase digits.
            builder.append(Character.forDigit((b >> 4) & 15, 16)).append(Character.forDigit(b & 15, 16));
        }
        return builder.toString();
    }

    @Override
    protected final void onCleared() {
        // shutdownNow interrupts a running download and drops any still queued when the model is
        // cleared.
        executor.shutdownNow();
    }
}
