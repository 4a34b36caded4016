package callbacks;

/**
 * The app's task/callback dispatcher (G2.TaskCallback) under the name this caller uses.
 */
public final class TaskCallback extends G2.TaskCallback {

    public TaskCallback(Object target, int kind) {
        super(target, kind);
    }
}
