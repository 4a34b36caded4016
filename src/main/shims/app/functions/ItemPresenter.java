package app.functions;

/**
 * Another name of kotlin.jvm.functions.Function1 whose implementors write handleResult; invoke
 * hands on to it. onSideSelected is the call of a Function1 taking the chosen side.
 */
public interface ItemPresenter extends functions.ItemPresenter {
    Object handleResult(Object value);

    @Override
    default Object invoke(Object value) {
        return handleResult(value);
    }

    default void onSideSelected(int side) {
        invoke(Integer.valueOf(side));
    }
}
