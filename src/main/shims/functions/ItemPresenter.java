package functions;

/** Another name of kotlin.jvm.functions.Function1; implementors write invoke. */
public interface ItemPresenter extends q4.ItemPresenter {
}
