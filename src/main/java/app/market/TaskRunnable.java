/*
 * Runs one of two tasks chosen by kind. Kind 0 clears all preferences and starts Login in a fresh
 * task. Any other kind writes a bitmap as PNG to a content URI and reports the result with a toast
 * on the UI thread. The three untyped slots are cast according to kind only when run executes.
 */
package app.market;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.net.Uri;

import com.rallanix.gamatkafff.Activity.ImagePreview;
import com.rallanix.gamatkafff.Activity.Login;

import app.listeners.ToastRunnable;

import java.io.OutputStream;
import kotlin.io.CloseableKt;
import okhttp3.Call;

/** Runs one of several tasks, chosen by kind. */
public final class TaskRunnable implements Runnable {
  /**
   * 0 resets to Login; every other value saves the image.
   */
  public final int kind;

  public final Object first;

  public final Object second;

  public final Object third;

  public TaskRunnable(Object first, Object second, Object third, int kind) {
    this.kind = kind;

    this.first = first;
    this.second = second;
    this.third = third;
  }

  @Override
  public final void run() {
    switch (this.kind) {
      case 0: {
        Call call = (Call) this.first;
        SharedPreferences prefs = (SharedPreferences) this.second;
        Context appContext = (Context) this.third;
        // Only when the call was not cancelled are all preferences cleared and Login started.
        if (!call.isCanceled()) {
          prefs.edit().clear().apply();
          // NEW_TASK lets a non-activity context start the screen. CLEAR_TASK removes the task's
          // existing activities, leaving Login alone in it.
          appContext.startActivity(new Intent(appContext, Login.class).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK));
        }
        break;
      }
      default: {
        ImagePreview activity = (ImagePreview) this.first;
        Uri uri = (Uri) this.second;
        Bitmap bitmap = (Bitmap) this.third;
        int defaultCode = ImagePreview.defaultCode;
        boolean saved;
        try {
          // A null stream counts as not saved.
          OutputStream out = activity.getContentResolver().openOutputStream(uri);
          if (out != null) {
            Throwable failure = null;

            try {
              // PNG is lossless, so the quality value 100 has no effect; compress returns false if
              // encoding fails.
              saved = bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            } catch (Throwable t) {
                failure = t;
                throw t;
            } finally {
              // Closes the stream in every case and attaches any close error to a compress
              // failure.
              CloseableKt.closeFinally(out, failure);
            }
          } else {
            saved = false;
          }
        } catch (Exception ignored) {
          saved = false;
        } finally {
          // The bitmap is recycled on every path, so it cannot be used after this task.
          bitmap.recycle();
        }
        activity.runOnUiThread(new ToastRunnable(activity, saved, 0));
      }
    }
  }
}
