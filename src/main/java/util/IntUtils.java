/*
 * Static helpers: isEqual and decrement reject a zero value, builderOf starts a StringBuilder with
 * the given text, and copyPrefix returns the first length entries of numbers.
 */
package util;

// Helpers for 1-based int constants; zero is treated as an invalid value.
public abstract class IntUtils {
    public static final int[] numbers = {
            1, 2, 3, 4, 5, 6, 7, 8, 9, 10, 11, 12, 13, 14, 15, 16, 17
    };

    public static boolean isEqual(int value, int other) {
        if (value == 0) {
            // throw null raises a NullPointerException, so a zero argument fails with an NPE.
            throw null;
        }
        return value == other;
    }

    public static StringBuilder builderOf(String text) {
        return new StringBuilder().append(text);
    }

    public static int decrement(int value) {
        if (value == 0) {
            throw null;
        }
        return value - 1;
    }

    /**
     * copyPrefix(3) gives {1, 2, 3}; a length above 17 makes arraycopy throw, and a negative
     * length fails at the array allocation.
     */
    public static int[] copyPrefix(int length) {
        int[] copy = new int[length];
        System.arraycopy(numbers, 0, copy, 0, length);
        return copy;
    }
}
