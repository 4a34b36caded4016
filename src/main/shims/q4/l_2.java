package q4;

import app.functions.ItemPresenter;
import app.functions.UnaryFunction;

/** Shrunk name of kotlin.jvm.functions.Function1: implementors write h, invoke hands on to it. */
public interface l_2 extends ItemPresenter, UnaryFunction {
    Object h(Object value);

    @Override
    default Object invoke(Object value) {
        return h(value);
    }

    @Override
    default Object handleResult(Object value) {
        return h(value);
    }
}
