/*
 * Handles the two buttons of the FullSangam screen: type 0 closes it, and any other type validates
 * the points entry, the two spinner picks and the stored wallet balance before posting the bet
 * with FullSangamResponseHandler as its callbacks. The LoadingDialog is stored on the activity so
 * that handler can dismiss it later.
 */
package app.listeners;

import android.app.AlertDialog;
import android.content.SharedPreferences;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.Toast;

import dialogs.LoadingDialog;

import com.rallanix.gamatkafff.Activity.FullSangam;

import java.util.regex.Pattern;

import app.lock.AppConfig;
import com.android.volley.RequestQueue;
import com.android.volley.toolbox.Volley;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.DefaultRetryPolicy;
import kotlin.text.StringsKt;

public final class FullSangamClickListener implements View.OnClickListener {
    public final int type;
    public final FullSangam activity;

    public FullSangamClickListener(FullSangam fullSangam, int type) {
        this.type = type;
        this.activity = fullSangam;
    }

    @Override
    public final void onClick(View view) {
        int type = this.type;
        // Spinner items starting with this prefix are treated as the no-choice entries.
        String prefix = "Line";
        if (type == 0) {
            this.activity.finish();
            return;
        }
        FullSangam fullSangam = this.activity;
        EditText pointsInput = fullSangam.points;
        String entered = pointsInput.getText().toString();
        int min = AppConfig.minPoints;
        int max = AppConfig.maxPoints;
        Pattern pattern = Pattern.compile("[0-9]+");
        // The regex rejects signs and blanks, and toIntOrNull yields null for digit strings too
        // large for an int, so an entry such as 99999999999 becomes a field error instead of an
        // exception.
        Number number = pattern.matcher(entered).matches() ? StringsKt.toIntOrNull(entered) : null;
        if (number != null) {
            int intValue = number.intValue();
            // The range is inclusive at both ends: with min 10 and max 1000, both 10 and 1000 pass
            // while 9 fails.
            if (min > intValue || intValue > max) {
                number = null;
            }
        }
        if (number == null) {
            EditText pointsField = fullSangam.points;
            pointsField.setError("Enter points between " + min + " and " + max);
        } else {
            AdapterView firstSpinner = fullSangam.firstSpinner;
            String openPick = firstSpinner.getSelectedItem().toString();
            if (!openPick.startsWith(prefix)) {
                AdapterView secondSpinner = fullSangam.secondSpinner;
                String closePick = secondSpinner.getSelectedItem().toString();
                if (!closePick.startsWith(prefix)) {
                    EditText amountInput = fullSangam.points;
                    // This parse cannot fail because the same text already passed the digit check
                    // and the range check above.
                    int parseInt = Integer.parseInt(amountInput.getText().toString());
                    SharedPreferences prefs = fullSangam.prefs;
                    String string = prefs.getString("wallet", "0");
                    // A missing or non-numeric wallet value counts as zero; a bet equal to the
                    // balance is still allowed.
                    Integer wallet = string != null ? StringsKt.toIntOrNull(string) : null;
                    int balance = wallet != null ? wallet : 0;
                    if (parseInt <= balance) {
                        LoadingDialog loader = new LoadingDialog(fullSangam);
                        fullSangam.loader = loader;
                        loader.show();
                        RequestQueue queue = Volley.newRequestQueue(fullSangam.getApplicationContext());
                        StringRequest request = new ParamsBuilder(fullSangam, fullSangam.url, new FullSangamResponseHandler(fullSangam), new FullSangamResponseHandler(fullSangam), 2);
                        // A 15 second timeout with zero retries means a slow request is not sent a
                        // second time.
                        request.setRetryPolicy(new DefaultRetryPolicy(15000, 0, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
                        queue.add(request);
                        return;
                    }
                    AlertDialog.Builder builder = new AlertDialog.Builder(fullSangam);
                    builder.setMessage("You don't have enough wallet balance to place this bet, Recharge your wallet to play");
                    builder.setCancelable(true);
                    // Recharge opens the recharge link through MultiActionDialogClickListener type
                    // 0, and Cancel only cancels the dialog.
                    builder.setPositiveButton("Recharge", new MultiActionDialogClickListener(fullSangam, 0));
                    builder.setNegativeButton("Cancel", new DialogCancelListener(0));
                    builder.create().show();
                    return;
                }
            }
            Toast.makeText(fullSangam, "Please select A valid number", Toast.LENGTH_SHORT).show();
        }
    }
}
