/*
 * Screen for payout bank details that requests get_bank_details.php each time it resumes. onCreate
 * opens the "matka" preferences, binds four text inputs and the save control, and attaches
 * WithdrawClickListener codes 0 and 1 to the back and save controls. onResume shows a
 * LoadingDialog, keeps it in progressDialog and queues one request whose two
 * WithdrawDetailsListener instances get codes 0 and 1.
 */
package com.rallanix.gamatkafff.Activity;

import com.android.volley.toolbox.Volley;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import dialogs.LoadingDialog;

import com.android.volley.DefaultRetryPolicy;
import com.rallanix.gamatkafff.R;
import com.rallanix.gamatkafff.Utils.latobold;

import app.lock.AppConfig;

import androidx.appcompat.app.AppCompatActivity;

import app.listeners.WithdrawDetailsListener;
import app.listeners.WithdrawClickListener;
import app.listeners.WithdrawParamsBuilder;


import com.android.volley.RequestQueue;
import com.android.volley.toolbox.StringRequest;

public final class WithdrawDetails extends AppCompatActivity {
    // Read and dropped by the listeners; the value does not matter.
    public static final int DEFAULT_CODE = 0;

    public EditText bankNameInput;
    public ImageView backButton;
    public EditText accountNumberInput;
    public EditText holderNameInput;
    public EditText ifscInput;
    public latobold saveButton;

    public SharedPreferences preferences;
    public LoadingDialog progressDialog;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_withdraw_details);

        // Reading AppConfig makes sure its static state is initialised
        String prefsName = AppConfig.prefsName;
        preferences = getSharedPreferences("matka", MODE_PRIVATE);

        View bankName = findViewById(R.id.holderNameInput);
        bankNameInput = (EditText) bankName;

        backButton = findViewById(R.id.backBtn);
        accountNumberInput = findViewById(R.id.accountNumberInput);
        holderNameInput = findViewById(R.id.ifscInput);
        ifscInput = findViewById(R.id.upiInput);
        saveButton = findViewById(R.id.saveDetailsBtn);

        backButton.setOnClickListener(new WithdrawClickListener(this, 0));
        saveButton.setOnClickListener(new WithdrawClickListener(this, 1));
    }

    @Override
    public final void onResume() {
        super.onResume();
        // A closing activity gets no dialog and no request.
        if (isFinishing()) {
            return;
        }
        LoadingDialog dialog = new LoadingDialog(this);
        // Kept in a field so code holding this activity can reach the dialog after the request
        // finishes.
        progressDialog = dialog;
        dialog.show();

        // A new request queue is created on every resume.
        RequestQueue requestQueue = Volley.newRequestQueue(getApplicationContext());
        String url = AppConfig.baseUrl + "get_bank_details.php";

        StringRequest apiRequest =
                new WithdrawParamsBuilder(
                        this, url,
                        new WithdrawDetailsListener(this, 0),
                        new WithdrawDetailsListener(this, 1),
                        1);
        // Times out after 15 seconds and makes no retries.
        apiRequest.setRetryPolicy(new DefaultRetryPolicy(15000, 0, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        requestQueue.add(apiRequest);
    }

}
