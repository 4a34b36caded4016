/*
 * Turns clock-time strings into minutes since midnight, and sorts market rows with a comparator
 * chain built from caller-supplied open-time, close-time and predicate extractors. The comparators
 * compare the results of parseTime. Integer.MAX_VALUE marks an unreadable time, so such rows sort
 * after readable ones.
 */
package app.market;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.List;
import java.util.Locale;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.collections.CollectionsKt;
import kotlin.text.StringsKt;
import kotlin.text.MatchResult;
import kotlin.text.Regex;
import kotlin.collections.ArraysKt;

public final class MarketTimes {

    // Parses "H:MM", "H:MM:SS" or "H:MM AM/PM" into minutes of the day; Integer.MAX_VALUE if invalid.
    public static int parseTime(String value) {
        Intrinsics.checkNotNullParameter(value, "value");

        // Non-breaking spaces become plain spaces and every dot is removed, so "9:30 p.m." becomes
        // "9:30 pm" before upper-casing.
        String cleaned =
                StringsKt.replace(
                        StringsKt.replace(
                                StringsKt.trim(value).toString(),
                                "\u00A0",
                                " ", false
                        ),
                        ".",
                        "", false
                );

        String upperCased =
                cleaned.toUpperCase(Locale.ROOT);

        // A seconds field is accepted but ignored; the pattern is compiled anew on every call.
        Pattern pattern = Pattern.compile(
                "^(\\d{1,2}):(\\d{2})(?::\\d{2})?\\s*(AM|PM)?$"
        );

        Matcher matcher = pattern.matcher(upperCased);

        MatchResult match;
        if (!matcher.matches()) {
            match = null;
        } else {
            match = new Regex(pattern).matchEntire(upperCased);
        }

        if (match == null)
            return Integer.MAX_VALUE;

        int hour =
                Integer.parseInt((String) match.getGroupValues().get(1));

        int minute =
                Integer.parseInt((String) match.getGroupValues().get(2));

        // An absent AM/PM group yields an empty string from groupValues, and the length checks
        // below rely on that.
        String meridiem =
                (String) match.getGroupValues().get(3);

        if (minute < 0 || minute >= 60)
            return Integer.MAX_VALUE;

        // Without a meridiem the hour must be 0–23; with one it must be 1–12, so "24:00" and "0:30
        // PM" both return Integer.MAX_VALUE.
        if (
                meridiem.length() == 0
                        && (hour < 0 || hour >= 24)
        )
            return Integer.MAX_VALUE;

        if (
                meridiem.length() > 0
                        && (hour < 1 || hour >= 13)
        )
            return Integer.MAX_VALUE;

        // Example: "12:15 AM" gives 12 % 12 + 0 = 0, so 15 minutes; "9:30 PM" gives 9 + 12 = 21,
        // so 21 * 60 + 30 = 1290.
        if (meridiem.length() > 0) {
            hour =
                    hour % 12 + (meridiem.equals("PM") ? 12 : 0);
        }

        return hour * 60 + minute;
    }

    public static List sortMarkets(
            List rows,
            Function1 openTime,
            Function1 closeTime,
            Function1 isOpen
    ) {
        Intrinsics.checkNotNullParameter(rows, "rows");
        Iterable iterable = (Iterable) rows;

        // The chain runs from inside out: rank by holiday and predicate first, then by open time,
        // then by close time.
        MarketComparator primaryComparator =
                new MarketComparator(
                        openTime,
                        closeTime,
                        isOpen
                );

        TieBreakComparator secondaryComparator =
                new TieBreakComparator(
                        primaryComparator,
                        0,
                        openTime
                );

        MarketComparator comparator =
                new MarketComparator(
                        secondaryComparator,
                        openTime,
                        closeTime
                );

        boolean isCollection = iterable instanceof Collection;
        if (isCollection) {
            Collection collection = (Collection) iterable;
            // Zero or one row is returned as a new list without calling any extractor.
            if (collection.size() <= 1) {
                return CollectionsKt.toList(iterable);
            }
            Object[] array = collection.toArray(new Object[0]);
            if (array.length > 1) {
                // Arrays.sort on objects is stable, so rows equal under every key keep their input
                // order; the result is a fixed-size list backed by the sorted array.
                Arrays.sort(array, comparator);
            }
            return ArraysKt.asList(array);
        }
        ArrayList list;
        if (isCollection) {
            Collection collection = (Collection) iterable;
            list = new ArrayList<>(collection);
        } else {
            list = new ArrayList<>();
            CollectionsKt.toCollection(iterable, list);
        }
        if (list.size() > 1) {
            Collections.sort(list, comparator);
        }
        return list;
    }
}
