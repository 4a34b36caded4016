/*
 * Runs as a watchdog thread that starts itself and waits up to timeoutMs on a latch with a count
 * of one. Counting the public latch down before the deadline makes the wait return true, so
 * nothing else happens. Because the target is held only through a WeakReference, a target that has
 * been collected is never notified and timedOut stays false.
 */
package network;

import java.lang.ref.Reference;
import java.lang.ref.WeakReference;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

public final class TimeoutThread extends Thread {
    public final WeakReference ref;
    public final long timeoutMs;
    public final CountDownLatch latch;
    public boolean timedOut;

    public TimeoutThread(TimeoutTarget target, long timeoutMs) {
        ref = new WeakReference<>(target);
        this.timeoutMs = timeoutMs;
        latch = new CountDownLatch(1);
        timedOut = false;
        // start() inside the constructor makes the countdown begin at construction, with no
        // separate start call.
        start();
    }

    // Notifies the target if the latch is not released in time or the wait is interrupted.
    @Override
    public final void run() {
        Reference reference = this.ref;
        try {
            if (!latch.await(timeoutMs, TimeUnit.MILLISECONDS)) {
                TimeoutTarget target = (TimeoutTarget) reference.get();
                if (target != null) {
                    target.onTimeout();
                    // timedOut is set only after onTimeout() returns, so an exception thrown there
                    // leaves it false.
                    timedOut = true;
                    return;
                }
            }
        } catch (InterruptedException e) {
            TimeoutTarget target = (TimeoutTarget) reference.get();
            if (target != null) {
                target.onTimeout();
                timedOut = true;
            }
        }
    }
}
