package helpers;

/** R8 outline (no library class): one data class hashCode step. */
public final class UrlBuilder {
    private UrlBuilder() {
    }

    public static int mixHash(int hash, int multiplier, String value) {
        return (hash + value.hashCode()) * multiplier;
    }
}
