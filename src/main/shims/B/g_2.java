package B;

import android.content.Context;

import androidx.core.content.ContextCompat;

import java.util.concurrent.Executor;

/** ContextCompat's main-thread executor under its shrunk name. */
public final class g_2 {
    private g_2() {
    }

    /** ContextCompat.getMainExecutor(context) */
    public static Executor a(Context context) {
        return ContextCompat.getMainExecutor(context);
    }
}
