package app.strings;

/** R8 outline (no library class): concatenation and one data class hashCode step. */
public final class UrlBuilder {
    private UrlBuilder() {
    }

    public static String concat(String a, String b) {
        return a + b;
    }

    public static int combineHash(int hash, int multiplier, String value) {
        return (hash + value.hashCode()) * multiplier;
    }
}
