package v4;

import java.math.BigDecimal;

import kotlin.text.StringsKt;

/** Shrunk name of kotlin.text.StringsKt (number conversions). */
public class p_2 {
    public static BigDecimal C(String s) {
        return StringsKt.toBigDecimalOrNull(s);
    }
}
