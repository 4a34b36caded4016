package app.strings;

/** R8 outline (no library class): string concatenation. */
public final class StringJoin {
    private StringJoin() {
    }

    public static String build(StringBuilder sb, String a, String b) {
        sb.append(a);
        sb.append(b);
        return sb.toString();
    }

    public static String concat(String a, String b) {
        return a + b;
    }
}
