/*
 * Handles clicks on the withdraw details screen. Mode 0 closes the activity, and any other mode
 * checks the bank form and submits it. The fields are checked in the order bank name, holder name,
 * account number; the first failure sets an error on that field and stops. When all checks pass,
 * it shows a LoadingDialog stored as the activity's progressDialog. It then posts
 * withdraw_mode.php under AppConfig.baseUrl through a WithdrawParamsBuilder, with
 * WithdrawDetailsListener in modes 2 and 3 as the success and error listeners.
 */
package app.listeners;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.RequestQueue;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;
import com.rallanix.gamatkafff.Activity.WithdrawDetails;

import java.util.regex.Pattern;

import app.lock.AppConfig;

import kotlin.jvm.internal.Intrinsics;

import kotlin.text.StringsKt;

public final class WithdrawClickListener implements View.OnClickListener {
    public final int mode;
    public final WithdrawDetails details;

    public WithdrawClickListener(WithdrawDetails details, int mode) {
        this.mode = mode;
        this.details = details;
    }

    @Override
    public final void onClick(View view) {
        switch (mode) {
            case 0 -> {
                this.details.finish();
            }
            default -> {
                WithdrawDetails details = this.details;
                EditText bankNameInput = details.bankNameInput;
                // A null bankNameInput throws an exception naming bankName, while the two inputs
                // checked later use checkNotNull and throw NullPointerException instead.
                if (bankNameInput == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("bankName");
                    throw null;
                }
                // Because the text is trimmed, a name made only of spaces counts as empty and gets
                // the error; the holder name check below does the same.
                if (StringsKt.trim(bankNameInput.getText().toString()).toString().length() == 0) {
                    TextView errorView = details.bankNameInput;
                    if (errorView == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("bankName");
                        throw null;
                    }
                    errorView.setError("Enter bank name");
                } else {
                    EditText holderNameInput = details.holderNameInput;
                    Intrinsics.checkNotNull(holderNameInput);
                    if (StringsKt.trim(holderNameInput.getText().toString()).toString().length() == 0) {
                        TextView errorView = details.holderNameInput;
                        Intrinsics.checkNotNull(errorView);
                        errorView.setError("Enter account holder name");
                    } else {
                        EditText accountNumberInput = details.accountNumberInput;
                        Intrinsics.checkNotNull(accountNumberInput);
                        String text = accountNumberInput.getText().toString();
                        // The account number is not trimmed and must be 6 to 30 digits: "123456"
                        // passes, while "12345", " 123456" and "12-3456" fail.
                        Pattern pattern = Pattern.compile("[0-9]{6,30}");
                        Intrinsics.checkNotNullExpressionValue(pattern, "compile(...)");
                        Intrinsics.checkNotNullParameter(text, "input");
                        if (!pattern.matcher(text).matches()) {
                            TextView errorView = details.accountNumberInput;
                            Intrinsics.checkNotNull(errorView);
                            errorView.setError("Enter a valid account number");
                        } else {
                            (details.progressDialog = new dialogs.LoadingDialog(details)).show();
                            // A new RequestQueue is created on each valid submit.
                            RequestQueue queue = Volley.newRequestQueue(details.getApplicationContext());
                            String url = AppConfig.baseUrl + "withdraw_mode.php";
                            WithdrawDetailsListener successListener = new WithdrawDetailsListener(details, 2);
                            WithdrawDetailsListener errorListener = new WithdrawDetailsListener(details, 3);
                            StringRequest request = new WithdrawParamsBuilder(details, url, successListener, errorListener, 0);
                            // A 15000 ms timeout with 0 retries means a slow server produces one
                            // error after 15 seconds instead of a resend.
                            request.setRetryPolicy(new DefaultRetryPolicy(15000, 0, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
                            queue.add(request);
                        }
                    }
                }
            }
        }
    }
}
