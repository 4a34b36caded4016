package I;

import android.os.Handler;

import androidx.core.os.ExecutorCompat;

import java.util.concurrent.Executor;

/** An Executor that posts to a Handler (ExecutorCompat.create) under its shrunk name. */
public final class h_2 implements Executor {
    public final Executor delegate;

    public h_2(Handler handler, int unused) {
        this.delegate = ExecutorCompat.create(handler);
    }

    @Override
    public final void execute(Runnable command) {
        delegate.execute(command);
    }
}
