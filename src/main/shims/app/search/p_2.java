package app.search;

/** Another name of kotlin.text.StringsKt: toBigDecimalOrNull C comes from v4.p_2. */
public final class p_2 extends v4.p_2 {
}
