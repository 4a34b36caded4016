package app.functions;

import kotlin.jvm.functions.Function1;

/** Another name of kotlin.jvm.functions.Function1. */
public interface UnaryFunction extends Function1 {
}
