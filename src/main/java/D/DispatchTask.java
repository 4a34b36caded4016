package D;

/**
 * The app's runnable dispatcher (app.tasks.DispatchTask) under the name the update screen uses.
 */
public final class DispatchTask extends app.tasks.DispatchTask {

    public DispatchTask(Object first, int kind, Object second) {
        super(first, kind, second);
    }
}
