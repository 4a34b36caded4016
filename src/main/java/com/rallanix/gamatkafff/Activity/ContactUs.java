/*
 * Shows support contact details read from the "matka" preferences, then asks the server for the
 * current config through ApiClient. bindContactDetails reduces the WhatsApp number to digits and
 * validates the email. It shows each contact action only when its value passes, and shows the
 * unavailable message when neither passes. The in-flight call is kept in pendingRequest, so a new
 * fetch or onDestroy cancels it first. launchIntent turns a missing handler app into a toast
 * instead of an exception.
 */
package com.rallanix.gamatkafff.Activity;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.util.Patterns;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import app.lock.AppConfig;

import app.listeners.ActionClickListener;
import app.listeners.ContactUsClickListener;
import app.listeners.ContactUsLinkListener;
import app.listeners.ContactUsToggleListener;
import app.listeners.DeferredActionResult;

import app.market.ApiClient;

import retrofit2.Call;
import com.rallanix.gamatkafff.R;

public final class ContactUs extends AppCompatActivity {
    // Read and dropped by the listeners; the value does not matter.
    public static final int stableFlag = 0;
    public static final int DEFAULT_VALUE = 0;
    public Call pendingRequest;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_contact_us);
        findViewById(R.id.nav_back).setOnClickListener(new ContactUsClickListener(this, 0));
        findViewById(R.id.contact_message).setOnClickListener(new ContactUsClickListener(this, 1));
        bindContactDetails();
        // Runs after bindContactDetails and hides contact_message while the request is pending,
        // including any unavailable text set just before.
        fetchSupportDetails();
    }

    @Override
    public final void onDestroy() {
        Call pendingRequest = this.pendingRequest;
        if (pendingRequest != null) {
            pendingRequest.cancel();
        }
        super.onDestroy();
    }

    public final void fetchSupportDetails() {
        Call pendingRequest = this.pendingRequest;
        // Cancelling first keeps at most one config call in flight.
        if (pendingRequest != null) {
            pendingRequest.cancel();
        }
        findViewById(R.id.contact_progress).setVisibility(View.VISIBLE);
        findViewById(R.id.contact_message).setVisibility(View.GONE);
        Call fetchConfig = ApiClient.fetchConfig();
        fetchConfig.enqueue(new app.network.ResponseCallback(this, 23));
        this.pendingRequest = fetchConfig;
    }

    public final void launchIntent(Intent intent) {
        try {
            startActivity(intent);
        } catch (ActivityNotFoundException unused) {
            Toast.makeText(this, R.string.contact_unavailable, Toast.LENGTH_LONG).show();
        }
    }

    public final void bindContactDetails() {
        String appName = AppConfig.appName;
        SharedPreferences prefs = getSharedPreferences("matka", MODE_PRIVATE);
        String whatsapp = prefs.getString("whatsapp", "");
        if (whatsapp == null) {
            whatsapp = "";
        }
        StringBuilder digits = new StringBuilder();
        int length = whatsapp.length();
        for (int i = 0; i < length; i++) {
            char c = whatsapp.charAt(i);
            if (Character.isDigit(c)) {
                digits.append(c);
            }
        }
        // Only digits are kept, so "(012) 345-6789" becomes "0123456789", which the next step
        // turns into "910123456789".
        String phone = digits.toString();
        // Bare ten-digit numbers get the Indian country code.
        if (phone.length() == 10) {
            phone = "91" + phone;
        }
        int phoneLength = phone.length();
        // Accepts 10 to 15 digits. A 9-digit input fails, and a 10-digit one is already 12 digits
        // at this point.
        boolean phoneOk = 10 <= phoneLength && phoneLength < 16;
        ((TextView) findViewById(R.id.contact_phone)).setText(phoneOk ? "+" + phone : "");
        ((TextView) findViewById(R.id.contact_phone_alt)).setText(phoneOk ? "+" + phone : "");
        View contactWhatsappView = findViewById(R.id.contact_whatsapp);
        contactWhatsappView.setVisibility(phoneOk ? View.VISIBLE : View.GONE);
        // Listeners are attached even when phoneOk is false; those views are only hidden.
        contactWhatsappView.setOnClickListener(new ContactUsLinkListener(this, phone, 0));
        View contactWhatsappAltView = findViewById(R.id.contact_whatsapp_alt);
        contactWhatsappAltView.setVisibility(phoneOk ? View.VISIBLE : View.GONE);
        contactWhatsappAltView.setOnClickListener(new ContactUsLinkListener(this, phone, 1));
        // One DeferredActionResult holding the phone is shared by the call button's listener and
        // the phone text's toggle listener.
        DeferredActionResult deferredAction = new DeferredActionResult(this, 0, phone);
        View contactCallView = findViewById(R.id.contact_call);
        contactCallView.setVisibility(phoneOk ? View.VISIBLE : View.GONE);
        contactCallView.setOnClickListener(new ActionClickListener(deferredAction, 1));
        findViewById(R.id.contact_phone).setOnClickListener(new ContactUsToggleListener(phoneOk, deferredAction));
        String email = prefs.getString("support_email", "");
        String trimmedEmail = trimWhitespace(email == null ? "" : email);
        // An address that fails the pattern is still shown as text; only its action button is
        // hidden.
        boolean emailOk = Patterns.EMAIL_ADDRESS.matcher(trimmedEmail).matches();
        ((TextView) findViewById(R.id.contact_email)).setText(trimmedEmail);
        View contactEmailActionView = findViewById(R.id.contact_email_action);
        contactEmailActionView.setVisibility(emailOk ? View.VISIBLE : View.GONE);
        contactEmailActionView.setOnClickListener(new ContactUsLinkListener(this, trimmedEmail, 2));
        String hours = prefs.getString("support_hours", "");
        String trimmedHours = trimWhitespace(hours != null ? hours : "");
        ((TextView) findViewById(R.id.contact_hours)).setText(trimmedHours);
        // Hours that are blank after trimming hide their whole row.
        findViewById(R.id.contact_hours_row).setVisibility(trimmedHours.length() > 0 ? View.VISIBLE : View.GONE);
        if (!phoneOk && !emailOk) {
            TextView messageView = findViewById(R.id.contact_message);
            messageView.setText(R.string.contact_unavailable);
            messageView.setVisibility(View.VISIBLE);
        }
    }

    // Strips leading and trailing whitespace, including Unicode space characters.
    private static String trimWhitespace(String text) {
        int start = 0;
        int end = text.length() - 1;
        while (start <= end && isWhitespace(text.charAt(start))) {
            start++;
        }
        while (end >= start && isWhitespace(text.charAt(end))) {
            end--;
        }
        return text.substring(start, end + 1);
    }

    private static boolean isWhitespace(char c) {
        return Character.isWhitespace(c) || Character.isSpaceChar(c);
    }
}
