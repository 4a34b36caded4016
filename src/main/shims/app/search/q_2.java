package app.search;

/** Another name of kotlin.text.StringsKt: toLongOrNull E comes from v4.q_2. */
public final class q_2 extends v4.q_2 {
}
