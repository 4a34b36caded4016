package app.listeners;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.rallanix.gamatkafff.Activity.WithdrawDetails;

import java.util.regex.Pattern;

import app.lock.AppConfig;

import r4.g_2;

import app.search.j_2;

public final class WithdrawClickListener implements View.OnClickListener {
    public final int mode;
    public final WithdrawDetails details;

    public WithdrawClickListener(WithdrawDetails details, int mode) {
        this.mode = mode;
        this.details = details;
    }

    @Override
    public final void onClick(View view) {
        // Mode 0 only closes the screen; every other mode validates the form and submits it.
        switch (mode) {
            case 0 -> {
                int defaultCode = WithdrawDetails.DEFAULT_CODE;
                this.details.finish();
            }
            default -> {
                WithdrawDetails details = this.details;
                EditText holderNameInput = details.holderNameInput;
                if (holderNameInput == null) {
                    g_2.h("bankName");
                    throw null;
                }
                // Fields are checked in order and only the first failing one gets an error; later
                // fields are not checked.
                if (j_2.f0(holderNameInput.getText().toString()).toString().length() == 0) {
                    TextView errorView = details.holderNameInput;
                    if (errorView == null) {
                        g_2.h("bankName");
                        throw null;
                    }
                    errorView.setError("Enter bank name");
                } else {
                    EditText ifscInput = details.ifscInput;
                    g_2.b(ifscInput);
                    // This field is named ifscInput, but its error text asks for the account
                    // holder name.
                    if (j_2.f0(ifscInput.getText().toString()).toString().length() == 0) {
                        TextView errorView = details.ifscInput;
                        g_2.b(errorView);
                        errorView.setError("Enter account holder name");
                    } else {
                        EditText accountNumberInput = details.accountNumberInput;
                        g_2.b(accountNumberInput);
                        String text = accountNumberInput.getText().toString();
                        Pattern pattern = Pattern.compile("[0-9]{6,30}");
                        g_2.d(pattern, "compile(...)");
                        g_2.e(text, "input");
                        // The account number must be 6 to 30 digits only: "12345" fails, "123456"
                        // passes.
                        if (!pattern.matcher(text).matches()) {
                            TextView errorView = details.accountNumberInput;
                            g_2.b(errorView);
                            errorView.setError("Enter a valid account number");
                        } else {
                            (details.progressDialog = new dialogs.LoadingDialog(details)).show();
                            z0.h_2 queue = N4.d_2.m(details.getApplicationContext());
                            String url = k.E_2.e(new StringBuilder(), AppConfig.baseUrl, "withdraw_mode.php");
                            WithdrawDetailsListener successListener = new WithdrawDetailsListener(details, 2);
                            WithdrawDetailsListener errorListener = new WithdrawDetailsListener(details, 3);
                            A0.h_2 request = new WithdrawParamsBuilder(details, url, successListener, errorListener, 0);
                            request.u = new G1.d_2(15000, 0);
                            queue.a(request);
                        }
                    }
                }
            }
        }
    }
}
