/*
 * Dispatches one click to one of several screen actions chosen by actionId, with target holding
 * the object that action works on and cast to the type each branch expects. Ids 0 and 1 run a
 * stored callback, 2 opens a PIN-reset password dialog, 3 validates a coin transfer and posts it
 * through Volley, 4 forwards the click to another view, and any other id reports a market's open
 * or closed state. A target of the wrong type for its id fails with ClassCastException at click
 * time, so each creator must pair id and target consistently.
 */
package app.listeners;

import android.content.Context;
import android.speech.tts.TextToSpeech;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import kotlin.jvm.functions.Function0;
import androidx.appcompat.app.AlertDialog;
import app.lock.AppConfig;
import app.market.MarketItemHolder;
import com.android.volley.RequestQueue;
import com.android.volley.toolbox.Volley;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.DefaultRetryPolicy;
import kotlin.text.StringsKt;
import com.rallanix.gamatkafff.Activity.AppSettings;
import com.rallanix.gamatkafff.Activity.ContactUs;
import com.rallanix.gamatkafff.Activity.MainActivity;
import com.rallanix.gamatkafff.Activity.PinEntry;
import com.rallanix.gamatkafff.Activity.TransferCoin;
import com.rallanix.gamatkafff.R;
import kotlin.jvm.internal.Intrinsics;

public final class ActionClickListener implements View.OnClickListener {
    public final int actionId;
    public final Object target;

    /**
     * actionId picks the branch in onClick and never changes. target must match that branch:
     * Function0 for 0, DeferredActionResult for 1, PinEntry for 2, TransferCoin for 3, View for 4,
     * and MarketItemHolder for every other id, including negatives.
     */
    public ActionClickListener(Object target, int actionId) {
        this.actionId = actionId;
        this.target = target;
    }

    @Override
    public final void onClick(View view) {
        switch (this.actionId) {
            case 0: {
                Function0 action = (Function0) this.target;
                int stableFlag = AppSettings.stableFlag;
                action.invoke();
                return;
            }
            case 1: {
                DeferredActionResult contactAction = (DeferredActionResult) this.target;
                int stableFlag = ContactUs.stableFlag;
                contactAction.invoke();
                return;
            }
            case 2: {
                PinEntry pinEntry = (PinEntry) this.target;
                EditText passwordInput = new EditText(pinEntry);
                passwordInput.setHint("Account password");
                // text password
                passwordInput.setInputType(129);
                AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(pinEntry);
                dialogBuilder.setTitle("Reset security PIN");
                dialogBuilder.setView(passwordInput);
                dialogBuilder.setPositiveButton("Reset", null);
                dialogBuilder.setNegativeButton("Cancel", null);
                AlertDialog alertDialog = dialogBuilder.create();
                // DialogShowListener is given the input, the activity and the dialog before
                // show(), so it is in place when the dialog first appears.
                alertDialog.setOnShowListener(new DialogShowListener(passwordInput, pinEntry, alertDialog));
                alertDialog.show();
                // The secure flag is added only after show(). When getWindow() returns null, the
                // dialog stays up without it.
                Window window = alertDialog.getWindow();
                if (window != null) {
                    // FLAG_SECURE: keep the password out of screenshots
                    window.addFlags(WindowManager.LayoutParams.FLAG_SECURE);
                }
                return;
            }
            case 3: {
                TransferCoin transferCoin = (TransferCoin) this.target;
                EditText recipientField = transferCoin.recipientMobileField;
                Intrinsics.checkNotNull(recipientField);
                // Checks run in a fixed order, and each failure puts its error on the field that
                // failed. recipientMobileField must be non-empty and exactly 10 characters long. Then
                // coinsField must be non-empty and not "0".
                if (recipientField.getText().toString().length() != 0) {
                    EditText recipientFieldToMeasure = transferCoin.recipientMobileField;
                    Intrinsics.checkNotNull(recipientFieldToMeasure);
                    if (recipientFieldToMeasure.getText().toString().length() == 10) {
                        EditText coinsFieldToCheck = transferCoin.coinsField;
                        Intrinsics.checkNotNull(coinsFieldToCheck);
                        if (coinsFieldToCheck.getText().toString().length() != 0) {
                            EditText coinsFieldToCompare = transferCoin.coinsField;
                            Intrinsics.checkNotNull(coinsFieldToCompare);
                            if (!Intrinsics.areEqual(coinsFieldToCompare.getText().toString(), "0")) {
                                EditText coinsFieldToParse = transferCoin.coinsField;
                                Intrinsics.checkNotNull(coinsFieldToParse);
                                // A digit run too long for an int reads as null and gets the
                                // balance error, since no wallet holds that many coins.
                                Integer enteredCoins = StringsKt.toIntOrNull(coinsFieldToParse.getText().toString());
                                // The balance is the "wallet" string in the private "matka"
                                // preferences, defaulting to "0". For example, with wallet "500",
                                // entering 600 sets the balance error, while entering 500 goes on
                                // to the request.
                                String walletBalance = transferCoin.getSharedPreferences("matka", Context.MODE_PRIVATE).getString("wallet", "0");
                                Intrinsics.checkNotNull(walletBalance);
                                if (enteredCoins == null || enteredCoins > Integer.parseInt(walletBalance)) {
                                    TextView coinsFieldOverBalance = transferCoin.coinsField;
                                    Intrinsics.checkNotNull(coinsFieldOverBalance);
                                    coinsFieldOverBalance.setError("You don't have enough coin balance");
                                    return;
                                }
                                // The loading dialog is kept in transferCoin.loadingDialog, so
                                // code holding the activity can dismiss it once the request
                                // finishes.
                                dialogs.LoadingDialog loadingDialog = new dialogs.LoadingDialog(transferCoin);
                                transferCoin.loadingDialog = loadingDialog;
                                loadingDialog.show();
                                // A fresh request queue is built from the application context on
                                // each tap that passes every check.
                                RequestQueue queue = Volley.newRequestQueue(transferCoin.getApplicationContext());
                                String url = AppConfig.baseUrl + "transfer.php";
                                TransferCallback responseCallback = new TransferCallback(transferCoin);
                                TransferCallback errorCallback = new TransferCallback(transferCoin);
                                // Two separate TransferCallback instances serve as the response
                                // and error listeners. ParamsBuilder receives both, along with the
                                // activity, the transfer.php URL and the value 12.
                                StringRequest request = new ParamsBuilder(transferCoin, url, responseCallback, errorCallback, 12);
                                // This gives a 15-second timeout with zero retries, so a slow
                                // server leads to one error callback rather than Volley resending
                                // the transfer.
                                request.setRetryPolicy(new DefaultRetryPolicy(15000, 0, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
                                queue.add(request);
                                return;
                            }
                        }
                        // Reached when coinsField is empty or exactly "0". A value such as "00"
                        // passes these checks and parses to 0.
                        TextView coinsFieldInvalid = transferCoin.coinsField;
                        Intrinsics.checkNotNull(coinsFieldInvalid);
                        coinsFieldInvalid.setError("Enter valid coins");
                        return;
                    }
                }
                // Reached when the recipient number is empty or not exactly 10 characters, for
                // example a 9-digit entry.
                TextView recipientFieldInvalid = transferCoin.recipientMobileField;
                Intrinsics.checkNotNull(recipientFieldInvalid);
                recipientFieldInvalid.setError("Enter valid mobile number");
                return;
            }
            case 4:
                ((View) this.target).performClick();
                return;
            default: {
                MarketItemHolder marketItem = (MarketItemHolder) this.target;
                // For a closed market the user hears a spoken notice, when MainActivity.tts
                // exists, and also sees an alert. An open market only gets a short toast.
                if (marketItem.closed) {
                    TextToSpeech textToSpeech = MainActivity.tts;
                    if (textToSpeech != null) {
                        // Queue mode 0 flushes any speech still playing before this phrase starts.
                        textToSpeech.speak("Market is close", 0, null, null);
                    }
                    AlertDialog.Builder materialAlertDialogBuilder2 = new AlertDialog.Builder(marketItem.context);
                    materialAlertDialogBuilder2.setTitle("Market Close");
                    materialAlertDialogBuilder2.setMessage("Betting is already closed for this market");
                    materialAlertDialogBuilder2.setNegativeButton(android.R.string.no, null);
                    materialAlertDialogBuilder2.show();
                    return;
                }
                Toast.makeText(marketItem.context, R.string.market_open_tap, Toast.LENGTH_SHORT).show();
                return;
            }
        }
    }
}
