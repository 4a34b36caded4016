package l;

/**
 * The app's text-watcher dispatcher (app.text.AmountTextWatcher) under the name these screens use.
 */
public final class U0_2 extends app.text.AmountTextWatcher {

    public U0_2(Object target, int kind) {
        super(target, kind);
    }
}
