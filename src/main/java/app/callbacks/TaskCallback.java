package app.callbacks;

/**
 * The app's task/callback dispatcher (callbacks.TaskCallback) under the name this caller uses.
 */
public final class TaskCallback extends callbacks.TaskCallback {

    public TaskCallback(Object target, int kind) {
        super(target, kind);
    }
}
