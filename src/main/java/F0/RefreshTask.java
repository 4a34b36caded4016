package F0;

/**
 * The app's refresh runnable (tasks.RefreshTask) under the name TransactionHistory uses.
 */
public final class RefreshTask extends tasks.RefreshTask {

    public RefreshTask(Object activity, int kind) {
        super(activity, kind);
    }
}
