package app.text;

/** R8 outline (no library class): a builder that starts with the given text. */
public final class StringBuilders {
    private StringBuilders() {
    }

    public static StringBuilder of(String start) {
        return new StringBuilder(start);
    }
}
