/*
 * Receives a server call's reply as a body and an error text, updates the screen that made the
 * call, and always returns Unit. Type 0 serves the receipt upload: it re-enables the form, and on
 * success deletes the uploaded temp image, sets a new request id, resets the form and shows a
 * confirmation dialog. Any other type serves PIN entry: on success it moves to the next screen,
 * otherwise it shows an error, re-enables submit and clears the input field.
 */
package app.listeners;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import com.rallanix.gamatkafff.Activity.PaymentReceipt;
import com.rallanix.gamatkafff.Activity.PinEntry;
import com.rallanix.gamatkafff.R;

import androidx.appcompat.app.AppCompatActivity;

import kotlin.Unit;

import kotlin.jvm.functions.Function2;

import kotlin.jvm.internal.Intrinsics;

import java.io.File;
import java.util.UUID;

public final class SubmitResultCallback implements Function2 {
    public final int type;
    public final AppCompatActivity owner;
    /**
     * Cleared after a successful receipt upload or a failed PIN update.
     */
    public final EditText input;

    public SubmitResultCallback(AppCompatActivity baseActivity, EditText editText, int type) {
        this.type = type;
        this.owner = baseActivity;
        this.input = editText;
    }

    @Override
    public final Object invoke(Object body, Object errorText) {
        int type = this.type;
        Unit unit = Unit.INSTANCE;
        EditText editText = this.input;
        AppCompatActivity baseActivity = this.owner;
        switch (type) {
            case 0:
                PaymentReceipt paymentReceipt = (PaymentReceipt) baseActivity;
                JsonObject jsonObject = (JsonObject) body;
                String receiptError = (String) errorText;
                // Skips all UI work if the screen is closing, because the reply can arrive after
                // the user has left.
                if (!paymentReceipt.isFinishing() && !paymentReceipt.isDestroyed()) {
                    View submit = paymentReceipt.submit;
                    if (submit == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("submit");
                        throw null;
                    }
                    // The controls are re-enabled on both success and failure.
                    submit.setEnabled(true);
                    ((Button) paymentReceipt.findViewById(R.id.choose_receipt_button)).setEnabled(true);
                    ((ImageView) paymentReceipt.findViewById(R.id.receipt_preview_image)).setEnabled(true);
                    JsonElement success = jsonObject != null ? jsonObject.get("success") : null;
                    // Success needs no error text and a success element whose JSON text is exactly
                    // true, so a JSON string "true", which renders with quotes, counts as a
                    // failure.
                    if (receiptError != null || !Intrinsics.areEqual(success != null ? success.toString() : null, "true")) {
                        TextView textView = paymentReceipt.reviewNote;
                        if (textView == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("message");
                            throw null;
                        }
                        // A server error text takes priority over the generic failure message.
                        if (receiptError == null) {
                            receiptError = paymentReceipt.getString(R.string.receipt_upload_failed_try_again);
                            Intrinsics.checkNotNullExpressionValue(receiptError, "getString(...)");
                        }
                        textView.setText(receiptError);
                    } else {
                        File file = paymentReceipt.imageFile;
                        if (file != null) {
                            file.delete();
                        }
                        paymentReceipt.imageFile = null;
                        // Each successful upload gets a fresh UUID, so the next submission carries
                        // a new request id.
                        String requestId = UUID.randomUUID().toString();
                        Intrinsics.checkNotNullExpressionValue(requestId, "toString(...)");
                        paymentReceipt.requestId = requestId;
                        editText.getText().clear();
                        ((ImageView) paymentReceipt.findViewById(R.id.receipt_preview_image)).setImageResource(R.drawable.bg_receipt_drop);
                        TextView textView2 = paymentReceipt.reviewNote;
                        if (textView2 == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("message");
                            throw null;
                        }
                        textView2.setText(R.string.receipt_submitted_review_note);
                        // Marks the submission as done before the confirmation dialog opens.
                        paymentReceipt.submissionConfirmed = true;
                        paymentReceipt.showConfirmationDialog();
                    }
                }
                break;
            default:
                PinEntry pinEntry = (PinEntry) baseActivity;
                JsonObject jsonObject2 = (JsonObject) body;
                String pinError = (String) errorText;
                // Success is read here with getAsBoolean, so both a JSON true and the string
                // "true" pass. A null body or a missing success element counts as a failure.
                if (pinError != null || jsonObject2 == null || jsonObject2.get("success") == null || !jsonObject2.get("success").getAsBoolean()) {
                    TextView textView3 = pinEntry.statusText;
                    if (textView3 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("message");
                        throw null;
                    }
                    if (pinError == null) {
                        pinError = pinEntry.getString(R.string.auth_update_failed_try_again);
                        Intrinsics.checkNotNullExpressionValue(pinError, "getString(...)");
                    }
                    textView3.setText(pinError);
                    View submitButton = pinEntry.submitButton;
                    if (submitButton == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("submit");
                        throw null;
                    }
                    submitButton.setEnabled(true);
                    // Clears the entry after a failure so the user types it again.
                    editText.getText().clear();
                } else {
                    pinEntry.goToNextScreen();
                }
                break;
        }
        return unit;
    }
}
