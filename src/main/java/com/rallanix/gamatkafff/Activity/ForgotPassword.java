/*
 * Resets a password from a mobile number, a six-digit PIN and a new password typed twice. onCreate
 * binds the four input fields and the submit view, gives each field its own watcher, and attaches
 * click listeners to the back, reset-PIN and submit views. submit checks the input, disables the
 * submit view, shows a loading dialog, and queues a single-attempt request to forgot_password.php.
 * The request carries two handler instances bound to this activity. onDestroy cancels the requests
 * tagged with this activity, stops the queue and dismisses the dialog, so both fields must be set
 * by submit before they can be cleaned up.
 */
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

public final class ForgotPassword extends AppCompatActivity {
    // Read and dropped by the listeners; the value does not matter.
    public static final int DEFAULT_STATE = 0;
    public static final int DEFAULT_VALUE = 0;

    public EditText mobile;

    public EditText pin;

    public EditText password;

    public EditText confirm;

    public TextView submit;

    /**
     * Replaced on each submit that passes validation and kept so onDestroy can dismiss a dialog
     * still showing.
     */
    public LoadingDialog loader;

    /**
     * Stays null until the first request that passes validation, so onDestroy skips cancelling
     * when nothing was sent.
     */
    public RequestQueue requestQueue;

    /**
     * Built once per instance from AppConfig.baseUrl.
     */
    public final String url = AppConfig.baseUrl + "forgot_password.php";

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_forgot_password);
        View mobileView = findViewById(R.id.mobile);
        // checkNotNullExpressionValue throws if the layout lacks this id, so a missing view fails
        // here in onCreate rather than on first use.
        Intrinsics.checkNotNullExpressionValue(mobileView, "findViewById(...)");
        this.mobile = (EditText) mobileView;
        View pinView = findViewById(R.id.pin);
        Intrinsics.checkNotNullExpressionValue(pinView, "findViewById(...)");
        this.pin = (EditText) pinView;
        View passwordView = findViewById(R.id.password);
        Intrinsics.checkNotNullExpressionValue(passwordView, "findViewById(...)");
        this.password = (EditText) passwordView;
        View confirmView = findViewById(R.id.confirm);
        Intrinsics.checkNotNullExpressionValue(confirmView, "findViewById(...)");
        this.confirm = (EditText) confirmView;
        View submitView = findViewById(R.id.submit);
        Intrinsics.checkNotNullExpressionValue(submitView, "findViewById(...)");
        this.submit = (TextView) submitView;
        // The fields were just assigned from non-null views, so these uninitialized-property
        // branches cannot fire here.
        EditText mobileInput = this.mobile;
        if (mobileInput == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mobile");
            throw null;
        }
        EditText pinInput = this.pin;
        if (pinInput == null) {
            Intrinsics.throwUninitializedPropertyAccessException("pin");
            throw null;
        }
        EditText passwordInput = this.password;
        if (passwordInput == null) {
            Intrinsics.throwUninitializedPropertyAccessException("password");
            throw null;
        }
        EditText confirmInput = this.confirm;
        if (confirmInput == null) {
            Intrinsics.throwUninitializedPropertyAccessException("confirm");
            throw null;
        }
        // Each field gets its own watcher bound to that field, in the order mobile, PIN, password,
        // confirm.
        Iterator it = ((Iterable) CollectionsKt.listOf(new EditText[]{mobileInput, pinInput, passwordInput, confirmInput})).iterator();
        while (it.hasNext()) {
            EditText input = (EditText) it.next();
            input.addTextChangedListener(new AmountTextWatcher(input, 3));
        }
        // One listener class serves the back, reset-PIN and submit views, told apart only by its
        // second argument.
        findViewById(R.id.header_back).setOnClickListener(new ForgotPasswordClickListener(this, 0));
        findViewById(R.id.reset_pin).setOnClickListener(new ForgotPasswordClickListener(this, 1));
        TextView submitButton = this.submit;
        if (submitButton == null) {
            Intrinsics.throwUninitializedPropertyAccessException("submit");
            throw null;
        }
        submitButton.setOnClickListener(new ForgotPasswordClickListener(this, 2));
        EditText confirmField = this.confirm;
        if (confirmField != null) {
            confirmField.setOnEditorActionListener(new PasswordEditorActionListener(this));
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("confirm");
            throw null;
        }
    }

    @Override
    public final void onDestroy() {
        // Cancelling by the activity tag stops queued requests from delivering to a destroyed
        // screen; stop then halts the queue's dispatchers.
        RequestQueue requestQueue = this.requestQueue;
        if (requestQueue != null) {
            requestQueue.cancelAll(this);
            requestQueue.stop();
        }
        // Dismissed here so the dialog does not outlive the activity's window.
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

    public final void showAlert(String message) {
        showMessage(message);
    }

    public final void submit() {
        TextView submitView = this.submit;
        if (submitView == null) {
            Intrinsics.throwUninitializedPropertyAccessException("submit");
            throw null;
        }
        // The submit view is disabled once a request is queued, so repeated taps or keyboard
        // actions do nothing while it stays disabled.
        if (submitView.isEnabled()) {
            EditText mobileInput = this.mobile;
            if (mobileInput == null) {
                Intrinsics.throwUninitializedPropertyAccessException("mobile");
                throw null;
            }
            // Only the mobile number is trimmed. The PIN and passwords are used exactly as typed,
            // so a trailing space makes the PIN check fail and becomes part of the password.
            String mobileNumber = StringsKt.trim(mobileInput.getText().toString()).toString();
            EditText pinInput = this.pin;
            if (pinInput == null) {
                Intrinsics.throwUninitializedPropertyAccessException("pin");
                throw null;
            }
            String pinText = pinInput.getText().toString();
            EditText passwordInput = this.password;
            if (passwordInput == null) {
                Intrinsics.throwUninitializedPropertyAccessException("password");
                throw null;
            }
            String newPassword = passwordInput.getText().toString();
            // matches() tests the whole string, so the number must be exactly ten ASCII digits:
            // "0123456789" passes, while "012345678" (nine) and "+910123456789" fail.
            Pattern mobilePattern = Pattern.compile("[0-9]{10}");
            Intrinsics.checkNotNullExpressionValue(mobilePattern, "compile(...)");
            if (!mobilePattern.matcher(mobileNumber).matches()) {
                EditText mobileErrorField = this.mobile;
                if (mobileErrorField == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("mobile");
                    throw null;
                }
                mobileErrorField.setError("Invalid Number");
                EditText mobileFocusField = this.mobile;
                if (mobileFocusField != null) {
                    mobileFocusField.requestFocus();
                    return;
                } else {
                    Intrinsics.throwUninitializedPropertyAccessException("mobile");
                    throw null;
                }
            }
            // Exactly six digits: "012345" passes, while "12345" or "1234567" fail.
            Pattern pinPattern = Pattern.compile("[0-9]{6}");
            Intrinsics.checkNotNullExpressionValue(pinPattern, "compile(...)");
            if (!pinPattern.matcher(pinText).matches()) {
                EditText pinErrorField = this.pin;
                if (pinErrorField == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("pin");
                    throw null;
                }
                pinErrorField.setError(getString(R.string.error_invalid_pin));
                EditText pinFocusField = this.pin;
                if (pinFocusField != null) {
                    pinFocusField.requestFocus();
                    return;
                } else {
                    Intrinsics.throwUninitializedPropertyAccessException("pin");
                    throw null;
                }
            }
            // Only the length is checked. "abcde" (5 chars) fails, "abcdef" passes, and content is
            // not restricted.
            if (newPassword.length() < 6) {
                EditText passwordErrorField = this.password;
                if (passwordErrorField == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("password");
                    throw null;
                }
                passwordErrorField.setError(getString(R.string.error_password_length));
                EditText passwordFocusField = this.password;
                if (passwordFocusField != null) {
                    passwordFocusField.requestFocus();
                    return;
                } else {
                    Intrinsics.throwUninitializedPropertyAccessException("password");
                    throw null;
                }
            }
            EditText confirmInput = this.confirm;
            if (confirmInput == null) {
                Intrinsics.throwUninitializedPropertyAccessException("confirm");
                throw null;
            }
            // An exact, case-sensitive comparison with the untrimmed confirm text.
            if (!newPassword.equals(confirmInput.getText().toString())) {
                EditText confirmErrorField = this.confirm;
                if (confirmErrorField == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("confirm");
                    throw null;
                }
                confirmErrorField.setError(getString(R.string.error_confirm_password));
                EditText confirmFocusField = this.confirm;
                if (confirmFocusField != null) {
                    confirmFocusField.requestFocus();
                    return;
                } else {
                    Intrinsics.throwUninitializedPropertyAccessException("confirm");
                    throw null;
                }
            }
            // These are the form keys sent to the server. recovery_method is always "pin" on this
            // screen.
            Map<String, String> map = MapsKt.mapOf(new Pair("mobile", mobileNumber), new Pair("pin", pinText), new Pair("pass", newPassword), new Pair("recovery_method", "pin"));
            TextView submitButton = this.submit;
            if (submitButton == null) {
                Intrinsics.throwUninitializedPropertyAccessException("submit");
                throw null;
            }
            // Disabled before queuing so a second tap cannot send a duplicate request; the guard
            // at the top of submit depends on this.
            submitButton.setEnabled(false);
            // A new dialog is made per submit and stored in the field for onDestroy.
            LoadingDialog loader = new LoadingDialog(this);
            loader.show();
            this.loader = loader;
            // The request queue is created on first submit and reused afterwards
            RequestQueue requestQueue = this.requestQueue;
            if (requestQueue == null) {
                requestQueue = Volley.newRequestQueue(getApplicationContext());
                this.requestQueue = requestQueue;
            }
            // Two separate handler instances, each bound to this activity, fill the request's two
            // listener positions.
            StringRequest request = new ParamsBuilder(map, this.url, new ForgotPasswordResponseHandler(this), new ForgotPasswordResponseHandler(this), 1);
            // The tag matches cancelAll(this) in onDestroy.
            request.setTag(this);
            // A 15-second timeout with zero retries, so the request is sent once and a timeout is
            // reported instead of resent.
            request.setRetryPolicy(new DefaultRetryPolicy(15000, 0, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
            requestQueue.add(request);
        }
    }

    /**
     * The OK button has no listener, so tapping it only closes the dialog.
     */
    public final void showMessage(String message) {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setMessage(message);
        builder.setPositiveButton(android.R.string.ok, null);
        builder.show();
    }
}
