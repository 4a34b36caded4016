package text;

import kotlin.text.StringsKt;

/** Another name of kotlin.text.StringsKt.isBlank. */
public final class TextHelper {
    private TextHelper() {
    }

    public static boolean isBlank(CharSequence s) {
        return StringsKt.isBlank(s);
    }
}
