package app.market;

import U4.P_2;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.net.Uri;

import com.google.android.gms.internal.measurement.H1_2;
import com.rallanix.gamatkafff.Activity.ImagePreview;
import com.rallanix.gamatkafff.Activity.Login;

import app.listeners.ToastRunnable;

import java.io.IOException;
import java.io.OutputStream;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.logging.Logger;

/** Runs one of several tasks, chosen by kind. */
public final class TaskRunnable implements Runnable {
  public final int kind;

  public final Object first;

  public final Object second;

  public final Object third;

  /**
   * The meaning of first, second and third depends on kind; each case casts them to its own types.
   */
  public TaskRunnable(Object first, Object second, Object third, int kind) {
    this.kind = kind;

    this.first = first;
    this.second = second;
    this.third = third;
  }

  public TaskRunnable(n1.a_2 runtime, i1.i_2 destination, B2.i_2 callback, i1.h_2 event) {
    this.kind = 5;

    this.first = runtime;
    this.second = destination;
    this.third = event;
  }

  @Override
  public final void run() {
    switch (this.kind) {
      case 0: {
        J4.j_2 call = (J4.j_2) this.first;
        SharedPreferences prefs = (SharedPreferences) this.second;
        Context appContext = (Context) this.third;
        // Only when call.v is false are all preferences cleared and Login started.
        if (!call.v) {
          prefs.edit().clear().apply();
          appContext.startActivity(new Intent(appContext, Login.class).addFlags(268468224));
        }
        break;
      }
      case 1: {
        H1_2 bundle = (H1_2) this.first;
        U4.g_2 callback = (U4.g_2) this.second;
        P_2 response = (P_2) this.third;
        U4.n_2 call = (U4.n_2) bundle.l;
        // When call.k.g() is true, the response is discarded and callback.k receives an
        // IOException("Canceled") instead of callback.j getting it.
        if (call.k.g()) {
          callback.k(call, new IOException("Canceled"));
        } else {
          callback.j(call, response);
        }
        break;
      }
      case 2: {
        H1_2 bundle = (H1_2) this.first;
        U4.g_2 callback = (U4.g_2) this.second;
        Throwable t = (Throwable) this.third;
        callback.k((U4.n_2) bundle.l, t);
        break;
      }
      case 3: {
        Y2.g_2 receiver = (Y2.g_2) this.first;
        Intent intent = (Intent) this.second;
        T1.i_2 executedCallback = (T1.i_2) this.third;
        // The finally block runs executedCallback.a(null) whether receiver.b returns or throws,
        // including after the break.
        try {
          receiver.b(intent);
          break;
        } finally {
          executedCallback.a(null);
        }
      }
      case 4: {
        E1.b_2 state = (E1.b_2) this.first;
        N4.l_2 future = (N4.l_2) this.second;
        ThreadPoolExecutor executor = (ThreadPoolExecutor) this.third;
        Throwable t = null;
        try {
          androidx.emoji2.text.g_2 config = N4.d_2.g(state.k);
          // A missing config goes through the same failure path as any other throwable below.
          if (config == null)
            throw new RuntimeException("EmojiCompat font provider not available on this device.");

          androidx.emoji2.text.o_2 helper = (androidx.emoji2.text.o_2) ((androidx.emoji2.text.j_2) config.b);
          // helper.o is written under helper.m, the same lock object the helper holds.
          synchronized (helper.m) {
            helper.o = executor;
          }
          ((androidx.emoji2.text.j_2) config.b).a(new androidx.emoji2.text.l_2(future, executor));
        } catch (Throwable e) {
          t = e;
        } finally {
          // On any failure the future is completed with the throwable and the executor is shut
          // down; on success the executor keeps running.
          if (t != null) {
            future.s(t);
            executor.shutdown();
          }
        }

        break;
      }
      case 5: {
        n1.a_2 runtime = (n1.a_2) this.first;
        i1.i_2 destination = (i1.i_2) this.second;
        String name = destination.a;
        i1.h_2 event = (i1.h_2) this.third;
        Exception exception;
        Logger logger = n1.a_2.f;
        try {
          j1.f backend = runtime.c.a(name);
          // An unregistered backend is only logged; the exception built here is never thrown, and
          // no event is scheduled.
          if (backend == null) {
            String error = "Transport backend '" + name + "' is not registered";
            logger.warning(error);
            exception = new IllegalArgumentException(error);
          } else {
            i1.h_2 transformedEvent = ((g1.c) backend).a(event);
            q1.c scheduler = runtime.e;
            Y2.m_2 task = new Y2.m_2(runtime, destination, transformedEvent, 1);
            ((p1.i_2) scheduler).o(task);
          }
        } catch (Exception e) {
          // Scheduling failures are logged and swallowed, so run never throws from this case.
          logger.warning("Error scheduling event " + e.getMessage());
        }
        break;
      }
      default: {
        ImagePreview activity = (ImagePreview) this.first;
        Uri uri = (Uri) this.second;
        Bitmap bitmap = (Bitmap) this.third;
        int Default = ImagePreview.defaultCode;
        boolean saved;
        try {
          OutputStream out = activity.getContentResolver().openOutputStream(uri);
          // A null stream counts as a failed save rather than an error.
          if (out != null) {
            Throwable failure = null;

            try {
              saved = bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            } catch (Throwable t) {
                failure = t;
                // The failure is rethrown after being recorded, so the outer catch still turns it
                // into saved = false.
                throw t;
            } finally {
              B2.b_2.f(out, failure);
            }
          } else {
            saved = false;
          }
        } catch (Exception ignored) {
          saved = false;
        } finally {
          // The bitmap is always recycled, whether or not the save succeeded, so callers must not
          // use it after this task.
          bitmap.recycle();
        }
        // The result is reported on the UI thread because this runs off it.
        activity.runOnUiThread(new ToastRunnable(activity, saved, 0));
      }
    }
  }
}
