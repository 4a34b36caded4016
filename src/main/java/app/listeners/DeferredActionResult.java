package app.listeners;

import android.content.Intent;
import android.net.Uri;

import com.rallanix.gamatkafff.Activity.ContactUs;

import app.lock.GameScreenHelper;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import androidx.appcompat.app.AppCompatActivity;

/**
 * Deferred action selected by kind: 0 dials a number, any other value updates an item count.
 * Both arguments must have the types each branch casts to, or a
 * ClassCastException follows.
 */
public final class DeferredActionResult implements Function0 {
    public final int kind;
    public final Object firstArg;
    public final Object secondArg;

    public DeferredActionResult(Object first, int kind, Object second) {
        this.kind = kind;
        this.firstArg = first;
        this.secondArg = second;
    }

    @Override
    public final Object invoke() {
        int kind = this.kind;
        Unit unit = Unit.INSTANCE;
        Object second = this.secondArg;
        Object first = this.firstArg;
        switch (kind) {
            case 0:
                ContactUs contactUs = (ContactUs) first;
                String phone = (String) second;
                // A "+" is prefixed here, so phone must be stored without one.
                contactUs.launchIntent(new Intent("android.intent.action.DIAL", Uri.fromParts("tel", "+" + phone, null)));
                return unit;
            default:
                GameScreenHelper.updateItemCount((AppCompatActivity) first, (kotlin.jvm.internal.Ref.IntRef) second);
                return unit;
        }
    }
}
