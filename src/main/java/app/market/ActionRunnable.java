/*
 * Runs one of three tasks chosen by kind. Kind 0 hands a JSON object and a request body to a
 * continuation. Kind 1 stores a fetched app release and then refreshes, restarts or finishes the
 * update screen, or starts the update flow from another activity. Any other kind copies a
 * temporary file to a content URI, removes the leftovers and posts a toast. The four untyped slots
 * take their meaning from kind and are cast only in run, so a mismatch fails there with
 * ClassCastException.
 */
package app.market;

import android.app.Activity;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.provider.DocumentsContract;

import com.rallanix.gamatkafff.Activity.PaymentReceipt;
import com.rallanix.gamatkafff.update.AppUpdateActivity;

import app.listeners.ToastRunnable;
import app.update.AppRelease;
import app.update.UpdateChecker;

import java.io.File;
import java.io.FileInputStream;
import java.io.OutputStream;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.functions.Function2;
import com.google.gson.JsonObject;
import kotlin.io.CloseableKt;
import okhttp3.Call;
import kotlin.Result;

/** Runs one of several tasks, chosen by kind. */
public final class ActionRunnable implements Runnable {
  /**
   * 0 and 1 pick their own branches; every other value falls through to the file copy.
   */
  public final int kind;

  public final Object first;

  public final Object second;

  public final Object third;

  public final Object fourth;

  public ActionRunnable(Object first, Object second, Object third, Object fourth, int kind) {
    this.kind = kind;

    this.first = first;
    this.second = second;
    this.third = third;
    this.fourth = fourth;
  }

  @Override
  public final void run() {
    switch (this.kind) {
      case 0: {
        Call call = (Call) this.first;
        Function2 cont = (Function2) this.second;
        JsonObject json = (JsonObject) this.third;
        String requestBody = (String) this.fourth;
        // The continuation runs only while the call is not cancelled.
        if (!call.isCanceled())
          cont.invoke(json, requestBody);
        break;
      }
      case 1: {
        Call call = (Call) this.first;
        Activity activity = (Activity) this.second;
        SharedPreferences prefs = (SharedPreferences) this.third;
        AppRelease latest = (AppRelease) this.fourth;
        // When no release was found the preference is written with the text "null", so an older
        // stored release does not survive.
        String released = "null";
        // Nothing is saved or shown unless the call is still live and the activity is the one
        // UpdateChecker.contextRef holds and is neither finishing nor destroyed.
        if (!call.isCanceled() && UpdateChecker.contextRef.get() == activity && !activity.isFinishing() && !activity.isDestroyed()) {
          prefs.edit().putString("app_update_release", (latest != null) ? latest.toJson() : released).apply();
          if (activity instanceof AppUpdateActivity) {
            AppUpdateActivity updateActivity = (AppUpdateActivity) activity;
            // An update screen without a release does nothing more. A newer release than the
            // installed versionCode keeps the screen open; otherwise it finishes with RESULT_OK.
            if (updateActivity.release != null)
              if (latest != null && latest.versionCode > UpdateChecker.getVersionCode((Context) updateActivity)) {
                long id = latest.id;
                AppRelease appRelease = updateActivity.release;
                if (appRelease == null) {
                  Intrinsics.throwUninitializedPropertyAccessException("release");
                  throw null;
                }
                // A different release id relaunches the screen with the new JSON. The same id
                // updates the field and the intent extra in place and rebinds, so the activity's
                // intent also carries the latest JSON.
                if (id != appRelease.id) {
                  updateActivity.startActivity((new Intent((Context) updateActivity, AppUpdateActivity.class)).putExtra("release", latest.toJson()));
                  updateActivity.finish();
                } else {
                  updateActivity.release = latest;
                  updateActivity.getIntent().putExtra("release", latest.toJson());
                  updateActivity.bindRelease();
                }
              } else {
                updateActivity.setResult(Activity.RESULT_OK);
                updateActivity.finish();
              }
          } else if (latest != null) {
            UpdateChecker.launchUpdate(activity, latest, false);
          }
        }
        break;
      }
      default: {
        PaymentReceipt activity = (PaymentReceipt) this.first;
        File file = (File) this.second;
        ContentResolver contentResolver = (ContentResolver) this.third;
        Uri fileUri = (Uri) this.fourth;
        int defaultValue = PaymentReceipt.DEFAULT_VALUE;
        Object result;
        try {
          // A null stream is turned into an exception so it takes the same failure path as any
          // error while opening.
          OutputStream os = contentResolver.openOutputStream(fileUri, "w");
          if (os == null) {
            throw new IllegalStateException("Cannot open destination");
          }
          long copied;
          // The nested blocks close the input and then the output. Each closeFinally closes its
          // stream and attaches any close error to the failure, so a throwing copy leaks neither
          // stream.
          try {
            FileInputStream is = new FileInputStream(file);
            try {
              // Copies in 8192-byte chunks and returns the byte count, which stays boxed as a Long
              // in result.
              copied = kotlin.io.ByteStreamsKt.copyTo(is, os, 8192);
            } catch (Throwable copyFailure) {
              CloseableKt.closeFinally(is, copyFailure);
              throw copyFailure;
            }
            is.close();
          } catch (Throwable inputFailure) {
            CloseableKt.closeFinally(os, inputFailure);
            throw inputFailure;
          }
          os.close();
          result = copied;
        } catch (Throwable c) {
          // Every Throwable is caught and wrapped as a Result failure, which is how success is
          // told apart below.
          result = kotlin.ResultKt.createFailure(c);
        }

        Object r = result;
        boolean success = !(r instanceof Result.Failure);
        // The temporary source file is removed whether or not the copy worked.
        file.delete();
        if (!success)
          try {
            // After a failed copy the partly written destination document is deleted too; an error
            // from that deletion is wrapped and dropped.
            DocumentsContract.deleteDocument(contentResolver, fileUri);
          } catch (Throwable throwable) {
            kotlin.ResultKt.createFailure(throwable);
          }
        // runOnUiThread puts the toast on the UI thread whichever thread runs this; ToastRunnable
        // gets the success flag and kind 1.
        activity.runOnUiThread(new ToastRunnable(activity, success, 1));
      }
    }
  }
}
