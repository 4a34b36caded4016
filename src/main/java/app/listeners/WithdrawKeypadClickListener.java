/*
 * A click listener for the withdraw screen and the PIN keypad, where each constructor fixes the
 * kind. Kind 0 only selects a withdraw mode. Kind 1 selects a mode, then either opens
 * WithdrawDetails for position 2 or focuses that mode's detail field. Kind 2 appends its position
 * to the PIN field as a digit.
 */
package app.listeners;

import android.content.Intent;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;

import com.rallanix.gamatkafff.Activity.PinEntry;
import com.rallanix.gamatkafff.Activity.Withdraw;
import com.rallanix.gamatkafff.Activity.WithdrawDetails;

import java.util.List;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;

public final class WithdrawKeypadClickListener implements View.OnClickListener {
    public final int kind;
    public final int position;
    public final KeyEvent.Callback owner;
    public final Object data;

    /**
     * The two Withdraw constructors differ only in argument order, and that order alone picks kind
     * 1 here and kind 0 below.
     */
    public WithdrawKeypadClickListener(int position, Withdraw owner, List data) {
        this.kind = 1;
        this.position = position;
        this.owner = owner;
        this.data = data;
    }

    public WithdrawKeypadClickListener(int position, List data, Withdraw owner) {
        this.kind = 0;
        this.position = position;
        this.data = data;
        this.owner = owner;
    }

    /**
     * Keypad constructor: position is the digit this key appends to the PIN field.
     */
    public WithdrawKeypadClickListener(PinEntry data, EditText owner, int position) {
        this.kind = 2;
        this.data = data;
        this.owner = owner;
        this.position = position;
    }

    @Override
    public final void onClick(View view) {
        switch (this.kind) {
            case 0:
                List modes = (List) this.data;
                Withdraw.selectMode(this.position, (Withdraw) this.owner, modes);
                return;
            case 1:
                Withdraw activity = (Withdraw) this.owner;
                Withdraw.selectMode(this.position, activity, (List) this.data);
                // Position 2 opens a separate details screen instead of focusing a field.
                if (this.position == 2) {
                    activity.startActivity(new Intent(activity, WithdrawDetails.class));
                } else {
                    EditText editPaytm = activity.paytmField;
                    Intrinsics.checkNotNull(editPaytm);
                    EditText editPhonepe = activity.phonePeField;
                    Intrinsics.checkNotNull(editPhonepe);
                    EditText editBankName = activity.bankNameField;
                    if (editBankName == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("bankName");
                        throw null;
                    }
                    EditText editGpay = activity.gPayField;
                    Intrinsics.checkNotNull(editGpay);
                    // The order of these four fields must match the mode positions: 0, 1 and 3
                    // focus the first, second and fourth field. Position 2 never reaches this
                    // branch, and a position outside 0 to 3 throws IndexOutOfBoundsException.
                    EditText[] detailFields = {editPaytm, editPhonepe, editBankName, editGpay};
                    ((EditText) CollectionsKt.listOf(detailFields).get(this.position)).requestFocus();
                }
                return;
            default:
                PinEntry entry = (PinEntry) this.data;
                EditText editPin = (EditText) this.owner;
                // While pinRequired is set, keypad taps are ignored.
                if (!entry.pinRequired) {
                    View submitButton = entry.submitButton;
                    if (submitButton == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("submit");
                        throw null;
                    } else if (submitButton.isEnabled() && editPin.length() < 6) {
                        editPin.append(String.valueOf(this.position));
                        return;
                    } else {
                        return;
                    }
                }
                return;
        }
    }
}
