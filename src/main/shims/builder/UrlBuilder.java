package builder;

/** R8 outline (no library class): appends two strings to a new builder. */
public final class UrlBuilder {
    private UrlBuilder() {
    }

    public static String concat(StringBuilder sb, String a, String b) {
        sb.append(a);
        sb.append(b);
        return sb.toString();
    }
}
