package app.listeners;

import android.content.Intent;
import android.net.Uri;
import android.text.SpannableStringBuilder;

import com.rallanix.gamatkafff.Activity.ContactUs;

import java.util.regex.Matcher;

import app.lock.GameScreenHelper;

/**
 * Deferred action selected by kind: 0 dials a number, 1 updates an item count, and any other value
 * runs a regex search. Both arguments must have the types each branch casts to, or a
 * ClassCastException follows.
 */
public final class DeferredActionResult implements q4.a_2 {
    public final int kind;
    public final Object firstArg;
    public final Object secondArg;

    public DeferredActionResult(Object first, int i, Object second) {
        this.kind = i;
        this.firstArg = first;
        this.secondArg = second;
    }

    @Override
    public final Object c() {
        int i = this.kind;
        g4.j_2 unit = g4.j_2.a;
        Object second = this.secondArg;
        Object first = this.firstArg;
        switch (i) {
            case 0:
                ContactUs contactUs = (ContactUs) first;
                String phone = (String) second;
                int defaultValue = ContactUs.DEFAULT_VALUE;
                // A "+" is prefixed here, so phone must be stored without one.
                contactUs.launchIntent(new Intent("android.intent.action.DIAL", Uri.fromParts("tel", "+" + phone, null)));
                return unit;
            case 1:
                GameScreenHelper.updateItemCount((e.g_2) first, (r4.m_2) second);
                return unit;
            default:
                Matcher matcher = ((v4.h_2) first).j.matcher((SpannableStringBuilder) second);
                // The search starts at offset 0, and null is returned when nothing matches.
                if (matcher.find(0)) {
                    return new v4.f(matcher, (SpannableStringBuilder) second);
                }
                return null;
        }
    }
}
