/*
 * Password change screen. onCreate puts a lock icon and an eye icon on the old, new and confirm
 * fields. It wires the back, forgot and submit clicks to ChangePasswordClickListener codes 0 to 2,
 * and attaches a watcher to the new-password field. A request queue is built lazily through
 * ActivityContextSupplier, and onDestroy cancels every request tagged with this activity.
 * showError returns the form to an editable state and shows a message.
 */
package com.rallanix.gamatkafff.Activity;

import android.os.Bundle;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import kotlin.Lazy;

import kotlin.collections.ArraysKt;

import java.util.List;

import app.text.AmountTextWatcher;

import kotlin.jvm.internal.Intrinsics;

import app.listeners.ActivityContextSupplier;
import app.listeners.ChangePasswordClickListener;

import com.android.volley.RequestQueue;
import kotlin.LazyKt;
import com.rallanix.gamatkafff.R;
import android.view.View;

public final class ChangePassword extends AppCompatActivity {
    // Read and dropped by the listeners; the value does not matter.
    public static final int DEFAULT_MODE = 0;
    public static final int CLASS_MARKER;
    /**
     * Cleared by showError, which also re-enables the submit button.
     */
    public boolean submitting;
  /**
   * Built on the first getValue, so onDestroy creates the queue if nothing used it before.
   */
  public final Lazy requestHolder;

    static {
        CLASS_MARKER = 0;
    }

    public ChangePassword() {
        ActivityContextSupplier activityContextSupplier = new ActivityContextSupplier(this, 0);
        this.requestHolder = LazyKt.lazy(activityContextSupplier);
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_change_password);
        for (Integer id : (List<Integer>) ArraysKt.asList(new Integer[]{R.id.cp_old_password, R.id.cp_new_password, R.id.cp_confirm_password})) {
            ((EditText) findViewById(id.intValue())).setCompoundDrawablesRelativeWithIntrinsicBounds(R.drawable.lock_outline, 0, R.drawable.ic_eye_on, 0);
        }
        findViewById(R.id.nav_back).setOnClickListener(new ChangePasswordClickListener(this, 0));
        findViewById(R.id.cp_forgot).setOnClickListener(new ChangePasswordClickListener(this, 1));
        findViewById(R.id.btn_submit).setOnClickListener(new ChangePasswordClickListener(this, 2));
        TextView newPasswordField = findViewById(R.id.cp_new_password);
        Intrinsics.checkNotNullExpressionValue(newPasswordField, "field(...)");
        // Watcher mode 1 is attached only to the new-password field.
        newPasswordField.addTextChangedListener(new AmountTextWatcher(this, 1));
    }

    @Override
    public final void onDestroy() {
        ((RequestQueue) this.requestHolder.getValue()).cancelAll(this);
        super.onDestroy();
    }

    /**
     * Clears submitting, re-enables submit, hides the progress view, and shows the message text.
     */
    public final void showError(String message) {
        this.submitting = false;
        findViewById(R.id.btn_submit).setEnabled(true);
        findViewById(R.id.cp_progress).setVisibility(View.GONE);
        TextView errorView = findViewById(R.id.cp_message);
        errorView.setText(message);
        errorView.setVisibility(View.VISIBLE);
    }
}
