package util;

import java.util.ArrayList;

/** R8 outline (no library class): four adds, or two strings appended to a new builder. */
public final class UrlBuilder {
    private UrlBuilder() {
    }

    public static void addAll(ArrayList list, String a, String b, String c, String d) {
        list.add(a);
        list.add(b);
        list.add(c);
        list.add(d);
    }

    public static String build(StringBuilder sb, String a, String b) {
        sb.append(a);
        sb.append(b);
        return sb.toString();
    }
}
