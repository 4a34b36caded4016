package com.rallanix.gamatkafff.Activity;

import android.os.Bundle;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

import dialogs.LoadingDialog;

import com.rallanix.gamatkafff.R;
import com.rallanix.gamatkafff.Utils.latobold;

import androidx.appcompat.app.AppCompatActivity;

import app.listeners.ActionClickListener;

/**
 * Coin transfer form. recipientMobileField, coinsField and passwordField are assigned only in onCreate and
 * stay null before it runs.
 */
public final class TransferCoin extends AppCompatActivity {
    // Read and dropped by the listeners; the value does not matter.
    public static final int DEFAULT_STATE = 0;
    public EditText recipientMobileField;
    public EditText coinsField;
    public LoadingDialog loadingDialog;
    public EditText passwordField;

    //Transfer Coins
    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.activity_transfer_coin);
        ImageView logoView = this.findViewById(R.id.img_logo);
        this.recipientMobileField = this.findViewById(R.id.amount);
        this.coinsField = this.findViewById(R.id.mobile_no);
        latobold transferButton = this.findViewById(R.id.btn_transfer);
        LinearLayout linearLayout = this.findViewById(R.id.linear);
        this.passwordField = this.findViewById(R.id.note);
        // Taps on btn_transfer are handled by ActionClickListener in mode 3 with this activity.
        this.findViewById(R.id.btn_transfer).setOnClickListener(new ActionClickListener(this, 3));
    }
}
