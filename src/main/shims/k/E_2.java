package k;

import java.util.ArrayList;

/** R8's shared outline holder (no library class): bodies R8 lifted out of several methods. */
public final class E_2 {
    private E_2() {
    }

    public static String e(StringBuilder sb, String a, String b) {
        sb.append(a);
        sb.append(b);
        return sb.toString();
    }

    public static void i(ArrayList list, String a, String b, String c, String d) {
        list.add(a);
        list.add(b);
        list.add(c);
        list.add(d);
    }

    // one step of a data class hashCode
    public static int b(int hash, int multiplier, String value) {
        return (hash + value.hashCode()) * multiplier;
    }
}
