/*
 * Handles the half sangam screen's button clicks. Action 0 closes the activity. Any other action
 * checks the points against AppConfig's min and max, rejects a selection whose text contains
 * "Line" in either spinner, and compares the points with the wallet balance in preferences. Only
 * after all three checks pass does it show a loading dialog and queue the Volley request.
 * HalfSangamResponseListener dismisses that dialog through the activity's progress field, so
 * progress is set before the request is queued.
 */
package app.listeners;

import android.app.AlertDialog;
import android.content.SharedPreferences;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.Toast;

import com.rallanix.gamatkafff.Activity.HalfSangam;

import java.util.regex.Pattern;

import app.lock.AppConfig;
import dialogs.LoadingDialog;
import com.android.volley.toolbox.Volley;
import kotlin.jvm.internal.Intrinsics;
import com.android.volley.RequestQueue;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.DefaultRetryPolicy;
import kotlin.text.StringsKt;

public final class HalfSangamClickListener implements View.OnClickListener {

    /**
     * 0 closes the screen, and every other value, not only 1, runs the bet submission branch
     * below.
     */
    public final int action;
    public final HalfSangam activity;

    public HalfSangamClickListener(HalfSangam activity, int action) {
        this.action = action;
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        switch (action) {
            case 0:
                HalfSangam halfSangam = this.activity;
                halfSangam.finish();
                return;
            default:
                HalfSangam hs = this.activity;
                EditText pointsField = hs.pointsEdit;
                Intrinsics.checkNotNull(pointsField);
                String betPointsRaw = pointsField.getText().toString();
                int minimumBet = AppConfig.minPoints;
                int maximumBet = AppConfig.maxPoints;
                Intrinsics.checkNotNullParameter(betPointsRaw, "value");
                // The digits-only pattern rejects input such as "-5", " 10" or an empty field
                // before any number is parsed.
                Pattern compile = Pattern.compile("[0-9]+");
                Intrinsics.checkNotNullExpressionValue(compile, "compile(...)");
                Number number = null;
                if (compile.matcher(betPointsRaw).matches()) {
                    // toIntOrNull returns null for a digit string too long for an int, such as
                    // "99999999999". With min 10 and max 1000, "500" is kept, but "5" and "2000"
                    // leave number null.
                    Number parseNumber = StringsKt.toIntOrNull(betPointsRaw);
                    if (parseNumber != null) {
                        int amount = parseNumber.intValue();
                        if (minimumBet <= amount && amount <= maximumBet) {
                            number = parseNumber;
                        }
                    }
                }
                // A null number covers every failed check above, so a single error message showing
                // the allowed range is set on the field.
                if (number == null) {
                    EditText pointsFieldWithError = hs.pointsEdit;
                    Intrinsics.checkNotNull(pointsFieldWithError);
                    pointsFieldWithError.setError("Enter points between " + minimumBet + " and " + maximumBet);
                    return;
                }
                AdapterView spinner = hs.firstSpinner;
                Intrinsics.checkNotNull(spinner);
                // The match is case-sensitive, and the second spinner is only read when the first
                // selection does not already contain "Line".
                boolean containsLine = StringsKt.contains(spinner.getSelectedItem().toString(), "Line", false);
                if (!containsLine) {
                    AdapterView spinner2 = hs.secondSpinner;
                    Intrinsics.checkNotNull(spinner2);
                    containsLine = StringsKt.contains(spinner2.getSelectedItem().toString(), "Line", false);
                }
                if (containsLine) {
                    Toast.makeText(hs, "Please select A valid number", Toast.LENGTH_SHORT).show();
                    return;
                }
                EditText pointsFieldForBet = hs.pointsEdit;
                Intrinsics.checkNotNull(pointsFieldForBet);
                // This reparses the field text that passed the digit and range check above.
                int selectedPoints = Integer.parseInt(pointsFieldForBet.getText().toString());
                SharedPreferences sharedPreferences = hs.preferences;
                // A missing preferences object raises Kotlin's uninitialized-property exception
                // naming "prefs" instead of reading the wallet.
                if (sharedPreferences == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("prefs");
                    throw null;
                }
                String walletRaw = sharedPreferences.getString("wallet", "0");
                // A missing or non-numeric "wallet" value counts as 0, so any bet is refused then.
                // With wallet "250", a bet of 300 opens the recharge dialog while 250 proceeds.
                Number walletNumber = walletRaw != null ? StringsKt.toIntOrNull(walletRaw) : null;
                if (walletNumber == null) {
                    walletNumber = 0;
                }
                int walletBalance = walletNumber.intValue();
                if (selectedPoints > walletBalance) {
                    AlertDialog.Builder builder = new AlertDialog.Builder(hs);
                    builder.setMessage("You don't have enough wallet balance to place this bet, Recharge your wallet to play");
                    builder.setCancelable(true);
                    builder.setPositiveButton("Recharge", new MultiActionDialogClickListener(hs, 1));
                    builder.setNegativeButton("Cancel", new DialogCancelListener(1));
                    AlertDialog alert = builder.create();
                    alert.show();
                    return;
                }
                // The dialog is stored on the activity before sending, because both response paths
                // dismiss hs.progress and assume it is non-null.
                hs.progress = new LoadingDialog(hs);
                LoadingDialog dialog = hs.progress;
                dialog.show();
                RequestQueue queue = Volley.newRequestQueue(hs.getApplicationContext());
                String marketName = hs.marketName;
                // The same activity is wrapped by two separate HalfSangamResponseListener
                // instances, used as the success and error listeners.
                StringRequest request = new ParamsBuilder(hs, marketName, new HalfSangamResponseListener(hs), new HalfSangamResponseListener(hs), 3);
                // The timeout is 15000 ms with 0 retries, so a slow server ends in onErrorResponse
                // instead of Volley resending the request.
                request.setRetryPolicy(new DefaultRetryPolicy(15000, 0, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
                queue.add(request);
                return;
        }
    }
}
