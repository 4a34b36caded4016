/*
 * Handles clicks for four unrelated screens, with the kind field choosing the path. Kind 0 checks
 * a payment receipt form and uploads it, and kind 1 submits a password to save a PIN. Kind 2
 * routes a tap on an item by its SettingsBundle value, and any other kind opens a slot's games
 * screen or reports that the slot is closed. The three Object fields hold a different type for
 * each kind and are cast back at the start of each case in onClick. A caller must pair each kind
 * with matching argument types, or those casts throw ClassCastException.
 */
package app.listeners;

import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.rallanix.gamatkafff.Activity.Earn;
import com.rallanix.gamatkafff.Activity.Games;
import com.rallanix.gamatkafff.Activity.ImagePreview;
import com.rallanix.gamatkafff.Activity.PaymentReceipt;
import com.rallanix.gamatkafff.Activity.PinEntry;
import com.rallanix.gamatkafff.Activity.StarlineGames;
import com.rallanix.gamatkafff.R;

import java.io.File;
import java.math.BigDecimal;
import java.util.regex.Pattern;

import androidx.appcompat.app.AlertDialog;
import kotlin.collections.MapsKt;
import app.lock.SettingsBundle;
import app.market.ExtensionsApi;
import app.market.MarketAdapter;
import app.market.Slot;
import kotlin.Pair;
import kotlin.jvm.internal.Intrinsics;

public final class ActionDispatchClickListener implements View.OnClickListener {
    public final int kind;
    public final Object context;
    public final Object inputView;
    public final Object payload;

    /**
     * Kind 1 constructor: it places the dialog in context and the PinEntry in payload, which is
     * the layout the casts in case 1 expect.
     */
    public ActionDispatchClickListener(EditText inputView, PinEntry payload, AlertDialog context) {
        this.kind = 1;
        this.inputView = inputView;
        this.context = context;
        this.payload = payload;
    }

    /**
     * General constructor: kind must match the types passed, because onClick casts the three
     * objects according to kind.
     */
    public ActionDispatchClickListener(Object context, Object inputView, Object payload, int kind) {
        this.kind = kind;
        this.context = context;
        this.inputView = inputView;
        this.payload = payload;
    }

    @Override
    public final void onClick(View view) {
        switch (this.kind) {
            case 0:
                PaymentReceipt receipt = (PaymentReceipt) this.context;
                EditText editAmount = (EditText) this.inputView;
                EditText editReference = (EditText) this.payload;
                View submit = receipt.submitButton;
                // A null button means the property was never set; the Intrinsics call always
                // throws, so the throw null after it is never reached.
                if (submit == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("submit");
                    throw null;
                } else if (submit.isEnabled()) {
                    File file = receipt.imageFile;
                    String amount = editAmount.getText().toString();
                    // With no screenshot chosen, a note is shown and neither field is checked.
                    if (file == null) {
                        TextView textView = receipt.reviewNote;
                        if (textView == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("message");
                            throw null;
                        }
                        textView.setText("Choose a screenshot first");
                        return;
                    }
                    // The amount must be 1 to 9 digits with an optional 1 or 2 digit fraction, and
                    // matches() needs the whole text to fit. For example '250' and '99.5' pass,
                    // while '.5' and '1.234' fail.
                    Pattern compile = Pattern.compile("[0-9]{1,9}(\\.[0-9]{1,2})?");
                    Intrinsics.checkNotNullExpressionValue(compile, "compile(...)");
                    Intrinsics.checkNotNullParameter(amount, "input");
                    boolean matches = compile.matcher(amount).matches();
                    boolean valid = true;
                    // && short-circuits, so the BigDecimal is built only from text the pattern
                    // accepted and cannot fail to parse. The signum test rejects zero values such
                    // as '0.00' that the pattern allows.
                    if (!(matches && new BigDecimal(amount).signum() > 0)) {
                        editAmount.setError("Enter a valid amount");
                        return;
                    }
                    String reference = editReference.getText().toString();
                    // The reference must be 6 to 80 letters, digits or hyphens. For example
                    // 'TXN-123456' passes and 'ab12' is too short.
                    Pattern compile2 = Pattern.compile("[a-zA-Z0-9-]{6,80}");
                    Intrinsics.checkNotNullExpressionValue(compile2, "compile(...)");
                    Intrinsics.checkNotNullParameter(reference, "input");
                    if (!compile2.matcher(reference).matches()) {
                        valid = false;
                    }
                    if (!valid) {
                        editReference.setError("Enter a valid reference");
                        return;
                    }
                    View submitView = receipt.submitButton;
                    if (submitView != null) {
                        // Submit and both image controls are disabled so the form cannot be
                        // changed or sent twice while the upload runs.
                        submitView.setEnabled(false);
                        ((Button) receipt.findViewById(R.id.addImageTitle)).setEnabled(false);
                        ((ImageView) receipt.findViewById(R.id.material_clock_hand)).setEnabled(false);
                        Pair pair = new Pair("amount", amount);
                        Pair pair2 = new Pair("reference", editReference.getText().toString());
                        String str = receipt.requestId;
                        // Sends the amount, the reference read again from its field and the
                        // receipt's request id, along with the image file. SubmitResultCallback
                        // gets the reply, and the returned handle is kept in pendingTask.
                        receipt.pendingTask = ExtensionsApi.submitRequest(receipt, "slip_upload", MapsKt.mapOf(pair, pair2, new Pair("request_id", str)), file, new SubmitResultCallback(receipt, editReference, 0));
                        return;
                    }
                    Intrinsics.throwUninitializedPropertyAccessException("submit");
                    throw null;
                } else {
                    return;
                }
            case 1:
                EditText editPin = (EditText) this.inputView;
                AlertDialog dialogPin = (AlertDialog) this.context;
                PinEntry entry = (PinEntry) this.payload;
                // An empty password only sets an error on the field and sends nothing.
                if (!TextUtils.isEmpty(editPin.getText())) {
                    // Disabling the dialog's positive button blocks a second submit while this
                    // request is pending.
                    dialogPin.getButton(AlertDialog.BUTTON_POSITIVE).setEnabled(false);
                    // Sends the password with an empty pin value, and ResultCallback receives the
                    // field, entry and dialog to handle the reply.
                    entry.pendingRequest = ExtensionsApi.submitRequestWithDefaults(entry, "pin_save", MapsKt.mapOf(new Pair("password", editPin.getText().toString()), new Pair("pin", "")), new ResultCallback(editPin, entry, dialogPin), 8);
                    return;
                }
                editPin.setError("Enter password");
                return;
            case 2:
                SettingsBundle slider = (SettingsBundle) this.context;
                View root = ((ImageViewHolder) this.inputView).root;
                ItemListAdapter adapter = (ItemListAdapter) this.payload;
                String action = slider.value;
                // A null or empty value skips the checks below and opens the image preview, using
                // the item's label as the image URL.
                if (!(action == null || action.length() == 0)) {
                    if (!Intrinsics.areEqual(slider.value, "")) {
                        // 'url' opens the extra text as a link through an ACTION_VIEW intent.
                        if (Intrinsics.areEqual(slider.value, "url")) {
                            Intent intent = new Intent("android.intent.action.VIEW");
                            intent.setData(Uri.parse(slider.extra));
                            root.getContext().startActivity(intent);
                            return;
                        } else if (Intrinsics.areEqual(slider.value, "refer")) {
                            root.getContext().startActivity(new Intent(root.getContext(), Earn.class));
                            return;
                        } else if (Intrinsics.areEqual(slider.value, "market")) {
                            // 'market' opens Games with four extras taken from entries. timing
                            // joins open_time and close_time with a hyphen, e.g. '10:00-12:00'. A
                            // missing key gives a null extra, and inside timing it becomes the
                            // text 'null'.
                            adapter.context.startActivity(new Intent(adapter.context, Games.class).putExtra("market", (String) slider.entries.get("market")).putExtra("is_open", (String) slider.entries.get("is_open")).putExtra("is_close", (String) slider.entries.get("is_close")).putExtra("timing", (String) slider.entries.get("open_time") + "-" + (String) slider.entries.get("close_time")));
                            return;
                        } else {
                            // Any other value does nothing.
                            return;
                        }
                    }
                    return;
                }
                root.getContext().startActivity(new Intent(root.getContext(), ImagePreview.class).putExtra("image_url", slider.label));
                return;
            default:
                Slot slot = (Slot) this.context;
                View itemView = (View) this.inputView;
                MarketAdapter item = (MarketAdapter) this.payload;
                // An open slot starts StarlineGames with the adapter's market and the slot's time.
                if (slot.open) {
                    itemView.getContext().startActivity(new Intent(itemView.getContext(), StarlineGames.class).putExtra("market", (String) item.market).putExtra("timing", slot.time));
                    return;
                } else {
                    // A closed slot only shows a short toast.
                    Toast.makeText(itemView.getContext(), R.string.starlineClosed, Toast.LENGTH_SHORT).show();
                    return;
                }
        }
    }
}
