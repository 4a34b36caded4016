package q4;

import kotlin.jvm.functions.Function1;

/** Another name of kotlin.jvm.functions.Function1 (base of the ItemPresenter names). */
public interface ItemPresenter extends Function1 {
}
