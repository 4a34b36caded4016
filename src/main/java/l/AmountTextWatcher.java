package l;

/**
 * The app's text-watcher dispatcher (app.text.AmountTextWatcher) under the name these screens use.
 */
public final class AmountTextWatcher extends app.text.AmountTextWatcher {

    public AmountTextWatcher(Object target, int kind) {
        super(target, kind);
    }
}
