package com.rallanix.gamatkafff.Activity;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import dialogs.LoadingDialog;

import com.rallanix.gamatkafff.R;

import app.listeners.ForgotPasswordClickListener;
import app.listeners.ForgotPasswordResponseHandler;
import app.listeners.ParamsBuilder;
import app.listeners.PasswordEditorActionListener;
import app.lock.AppConfig;
import kotlin.text.StringsKt;

import androidx.appcompat.app.AppCompatActivity;

import androidx.appcompat.app.AlertDialog;

import com.android.volley.DefaultRetryPolicy;

import kotlin.Pair;

import kotlin.collections.MapsKt;
import kotlin.collections.CollectionsKt;

import java.util.Iterator;
import java.util.Map;
import java.util.regex.Pattern;


import app.text.AmountTextWatcher;

import kotlin.jvm.internal.Intrinsics;

import com.android.volley.toolbox.StringRequest;

import com.android.volley.toolbox.Volley;

import com.android.volley.RequestQueue;

/**
 * Password reset screen. It checks the mobile number, PIN and new password on the device, then
 * posts them to the forgot_password endpoint.
 */
public final class ForgotPassword extends AppCompatActivity {
    // Read and dropped by the listeners (left by the shrinker); the value does not matter.
    public static final int DEFAULT_STATE = 0;
    public static final int DEFAULT_VALUE = 0;

    public EditText mobile;

    public EditText pin;

    public EditText password;

    public EditText confirm;

    public TextView submit;

    public LoadingDialog loader;

    public RequestQueue requestQueue;

    /**
     * Built once per instance from the configured base URL with the endpoint file name appended.
     */
    public final String url = AppConfig.baseUrl + "forgot_password.php";

    /**
     * Each view lookup is checked right away, so a layout without one of these ids fails here and
     * not later on first use.
     */
    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_forgot_password);
        View findViewById = findViewById(R.id.mobile);
        Intrinsics.checkNotNullExpressionValue(findViewById, "findViewById(...)");
        this.mobile = (EditText) findViewById;
        View findViewById2 = findViewById(R.id.pin);
        Intrinsics.checkNotNullExpressionValue(findViewById2, "findViewById(...)");
        this.pin = (EditText) findViewById2;
        View findViewById3 = findViewById(R.id.password);
        Intrinsics.checkNotNullExpressionValue(findViewById3, "findViewById(...)");
        this.password = (EditText) findViewById3;
        View findViewById4 = findViewById(R.id.confirm);
        Intrinsics.checkNotNullExpressionValue(findViewById4, "findViewById(...)");
        this.confirm = (EditText) findViewById4;
        View findViewById5 = findViewById(R.id.submit);
        Intrinsics.checkNotNullExpressionValue(findViewById5, "findViewById(...)");
        this.submit = (TextView) findViewById5;
        EditText editText = this.mobile;
        if (editText == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mobile");
            throw null;
        }
        EditText editText2 = this.pin;
        if (editText2 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("pin");
            throw null;
        }
        EditText editText3 = this.password;
        if (editText3 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("password");
            throw null;
        }
        EditText editText4 = this.confirm;
        if (editText4 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("confirm");
            throw null;
        }
        // All four inputs get the same watcher type, each bound to its own field.
        Iterator it = ((Iterable) CollectionsKt.listOf(new EditText[]{editText, editText2, editText3, editText4})).iterator();
        while (it.hasNext()) {
            EditText input = (EditText) it.next();
            input.addTextChangedListener(new AmountTextWatcher(input, 3));
        }
        findViewById(2131362343).setOnClickListener(new ForgotPasswordClickListener(this, 0));
        findViewById(R.id.reset_pin).setOnClickListener(new ForgotPasswordClickListener(this, 1));
        TextView textView = this.submit;
        if (textView == null) {
            Intrinsics.throwUninitializedPropertyAccessException("submit");
            throw null;
        }
        textView.setOnClickListener(new ForgotPasswordClickListener(this, 2));
        EditText editText5 = this.confirm;
        if (editText5 != null) {
            editText5.setOnEditorActionListener(new PasswordEditorActionListener(this));
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("confirm");
            throw null;
        }
    }

    /**
     * The queue exists only after the first submit, so it may still be null here. Cancelling by
     * this activity drops any reset request still pending, since every request is tagged with the
     * activity.
     */
    @Override
    public final void onDestroy() {
        RequestQueue requestQueue = this.requestQueue;
        if (requestQueue != null) {
            requestQueue.cancelAll(this);
            requestQueue.stop();
        }
        LoadingDialog loader = this.loader;
        if (loader != null) {
            loader.dismiss();
        }
        super.onDestroy();
    }

    /**
     * The checks run in a fixed order and stop at the first failure. That field shows the error
     * and takes focus, and nothing is sent.
     */
    // The listeners' names for submit() and showMessage().
    public final void submitForm() {
        submit();
    }

    public final void showAlert(String str) {
        showMessage(str);
    }

    public final void submit() {
        TextView textView = this.submit;
        if (textView == null) {
            Intrinsics.throwUninitializedPropertyAccessException("submit");
            throw null;
        }
        // The button is disabled just before sending, so taps while a request is in flight do
        // nothing here.
        if (textView.isEnabled()) {
            EditText editText = this.mobile;
            if (editText == null) {
                Intrinsics.throwUninitializedPropertyAccessException("mobile");
                throw null;
            }
            // Only the mobile number is trimmed. Spaces inside it are kept, so "98765 43210" still
            // fails the 10-digit check.
            String obj = StringsKt.trim(editText.getText().toString()).toString();
            EditText editText2 = this.pin;
            if (editText2 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("pin");
                throw null;
            }
            // PIN and password are used exactly as typed, with no trimming.
            String obj2 = editText2.getText().toString();
            EditText editText3 = this.password;
            if (editText3 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("password");
                throw null;
            }
            String obj3 = editText3.getText().toString();
            Pattern compile = Pattern.compile("[0-9]{10}");
            Intrinsics.checkNotNullExpressionValue(compile, "compile(...)");
            // matches() needs the whole string to fit, so exactly 10 ASCII digits pass. Both 9 and
            // 11 digits fail.
            if (!compile.matcher(obj).matches()) {
                EditText editText4 = this.mobile;
                if (editText4 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("mobile");
                    throw null;
                }
                editText4.setError("Invalid Number");
                EditText editText5 = this.mobile;
                if (editText5 != null) {
                    editText5.requestFocus();
                    return;
                } else {
                    Intrinsics.throwUninitializedPropertyAccessException("mobile");
                    throw null;
                }
            }
            Pattern compile2 = Pattern.compile("[0-9]{6}");
            Intrinsics.checkNotNullExpressionValue(compile2, "compile(...)");
            // The PIN must be exactly 6 ASCII digits. Leading zeros are allowed, e.g. "012345".
            if (!compile2.matcher(obj2).matches()) {
                EditText editText6 = this.pin;
                if (editText6 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("pin");
                    throw null;
                }
                editText6.setError(getString(R.string.error_invalid_pin));
                EditText editText7 = this.pin;
                if (editText7 != null) {
                    editText7.requestFocus();
                    return;
                } else {
                    Intrinsics.throwUninitializedPropertyAccessException("pin");
                    throw null;
                }
            }
            // Any six characters are enough, including spaces. There is no upper limit.
            if (obj3.length() < 6) {
                EditText editText8 = this.password;
                if (editText8 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("password");
                    throw null;
                }
                editText8.setError(getString(R.string.error_password_length));
                EditText editText9 = this.password;
                if (editText9 != null) {
                    editText9.requestFocus();
                    return;
                } else {
                    Intrinsics.throwUninitializedPropertyAccessException("password");
                    throw null;
                }
            }
            EditText editText10 = this.confirm;
            if (editText10 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("confirm");
                throw null;
            }
            // Exact, case-sensitive match against the confirm field.
            if (!obj3.equals(editText10.getText().toString())) {
                EditText editText11 = this.confirm;
                if (editText11 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("confirm");
                    throw null;
                }
                editText11.setError(getString(R.string.error_confirm_password));
                EditText editText12 = this.confirm;
                if (editText12 != null) {
                    editText12.requestFocus();
                    return;
                } else {
                    Intrinsics.throwUninitializedPropertyAccessException("confirm");
                    throw null;
                }
            }
            // The server receives the password under the key "pass", and the method is always
            // "pin".
            Map<String, String> map = MapsKt.mapOf(new Pair("mobile", obj), new Pair("pin", obj2), new Pair("pass", obj3), new Pair("recovery_method", "pin"));
            TextView textView2 = this.submit;
            if (textView2 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("submit");
                throw null;
            }
            // The button is disabled before the request is queued, which blocks double submission.
            // Only the response handlers can re-enable it.
            textView2.setEnabled(false);
            LoadingDialog loader = new LoadingDialog(this);
            loader.show();
            this.loader = loader;
            // The request queue is created on first submit and reused afterwards
            RequestQueue requestQueue = this.requestQueue;
            if (requestQueue == null) {
                requestQueue = Volley.newRequestQueue(getApplicationContext());
                this.requestQueue = requestQueue;
            }
            StringRequest request = new ParamsBuilder(map, this.url, new ForgotPasswordResponseHandler(this), new ForgotPasswordResponseHandler(this), 1);
            // The tag is what lets onDestroy cancel this request.
            request.setTag(this);
            request.setRetryPolicy(new DefaultRetryPolicy(15000, 0, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
            requestQueue.add(request);
        }
    }

    /**
     * Shows the text in a dialog with a single OK button and no click action.
     */
    public final void showMessage(String str) {
        AlertDialog.Builder materialAlertDialogBuilder = new AlertDialog.Builder(this);
        materialAlertDialogBuilder.setMessage(str);
        materialAlertDialogBuilder.setPositiveButton(android.R.string.ok, null);
        materialAlertDialogBuilder.show();
    }
}
