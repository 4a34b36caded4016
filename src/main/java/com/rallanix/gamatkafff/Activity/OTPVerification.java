/*
 * Runs a one-time-code screen with four input fields for the mobile number passed as the "mobile"
 * intent extra. On a fresh start it sends a "send" action to send_otp.php. After recreation it
 * restores the challenge and next-send time from saved state and only restarts the resend
 * countdown. sendRequest disables both buttons and uses requestInFlight to block overlapping
 * calls. Every request is tagged with the activity, so onDestroy can cancel them along with the
 * timer.
 */
package com.rallanix.gamatkafff.Activity;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.RequestQueue;
import com.rallanix.gamatkafff.R;

import callbacks.SendOtpErrorListener;

import callbacks.SendOtpResponseListener;

import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import app.lock.AppConfig;

import androidx.appcompat.app.AppCompatActivity;

import kotlin.text.StringsKt;

import java.util.ArrayList;
import java.util.Iterator;


import app.listeners.ActivityContextSupplier;
import app.listeners.OtpClickListener;
import app.listeners.OtpTextWatcher;
import app.listeners.ParamsRequest;
import app.listeners.ResendTimer;

import kotlin.collections.CollectionsKt;
import kotlin.Lazy;
import kotlin.LazyKt;

public final class OTPVerification extends AppCompatActivity {
    // Read and dropped by the listeners; the value does not matter.
    public static final int DEFAULT_VALUE = 0;
    public static final int defaultValue = 0;
    public final Lazy requestQueue = LazyKt.lazy(new ActivityContextSupplier(this, 7));

    /**
     * Restored from the "challenge" key after recreation; stays empty when nothing was saved.
     */
    public String challenge = "";

    /**
     * Set by sendRequest to refuse a second send. startResendTimer reads it so resend is not
     * enabled while a call is pending.
     */
    public boolean requestInFlight;

    /**
     * The wall-clock time in milliseconds at which resend becomes allowed. Zero or any past time
     * means resend is allowed now. It is saved under "next_send".
     */
    public long nextSendAt;

    public ArrayList fields;

    public TextView verify;

    public TextView resend;

    public CountDownTimer resendTimer;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_otp_verification);
        findViewById(R.id.header_back).setOnClickListener(new OtpClickListener(0, this));
        ((TextView) findViewById(R.id.otp_mobile)).setText(mobile().length() == 10 ? "+91 ••••••".concat(StringsKt.takeLast(mobile(), 4)) : "");
        Iterable ids = (Iterable) CollectionsKt.listOf(new Integer[]{R.id.otp_1, R.id.otp_2, R.id.otp_3, R.id.otp_4});
        // The list is sized from the four ids. collectionSizeOrDefault falls back to 10 only for
        // iterables that are not collections.
        ArrayList fieldList = new ArrayList(CollectionsKt.collectionSizeOrDefault(ids, 10));
        Iterator idIterator = ids.iterator();
        while (idIterator.hasNext()) {
            fieldList.add((EditText) findViewById(((Number) idIterator.next()).intValue()));
        }
        this.fields = fieldList;
        View verifyView = findViewById(R.id.otp_verify);
        this.verify = (TextView) verifyView;
        View resendView = findViewById(R.id.otp_resend);
        this.resend = (TextView) resendView;
        ArrayList otpFields = this.fields;
        Iterator fieldIterator = otpFields.iterator();
        int index = 0;
        while (fieldIterator.hasNext()) {
            ((EditText) fieldIterator.next()).addTextChangedListener(new OtpTextWatcher(index, this));
            index++;
        }
        TextView verifyButton = this.verify;
        verifyButton.setOnClickListener(new OtpClickListener(1, this));
        TextView resendButton = this.resend;
        resendButton.setOnClickListener(new OtpClickListener(2, this));
        // On a fresh start, challenge falls back to "" and nextSendAt to 0.
        String savedChallenge = savedInstanceState != null ? savedInstanceState.getString("challenge") : null;
        this.challenge = savedChallenge == null ? "" : savedChallenge;
        this.nextSendAt = savedInstanceState != null ? savedInstanceState.getLong("next_send") : 0L;
        // Only a fresh start sends a code. A recreated screen, such as after rotation, just
        // resumes the countdown from the saved nextSendAt.
        if (savedInstanceState == null) {
            sendRequest("send", "");
        } else {
            startResendTimer();
        }
    }

    @Override
    public final void onDestroy() {
        ((RequestQueue) this.requestQueue.getValue()).cancelAll(this);
        // The countdown is cancelled as well, so it stops running once the activity is destroyed.
        CountDownTimer countDownTimer = this.resendTimer;
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        super.onDestroy();
    }

    @Override
    public final void onSaveInstanceState(Bundle out) {
        out.putString("challenge", this.challenge);
        out.putLong("next_send", this.nextSendAt);
        super.onSaveInstanceState(out);
    }

    // The listeners' names for mobile() and sendRequest.
    public final String getMobile() {
        return mobile();
    }

    public final void sendOtp(String action, String code) {
        sendRequest(action, code);
    }

    public final String mobile() {
        String mobileExtra = getIntent().getStringExtra("mobile");
        // A missing extra gives "". Surrounding whitespace is trimmed, so the length check in
        // onCreate sees only the trimmed value.
        return StringsKt.trim(mobileExtra != null ? mobileExtra : "").toString();
    }

    public final void sendRequest(String action, String code) {
        // A call made while another is in flight is ignored; both buttons were already disabled by
        // the earlier call.
        if (this.requestInFlight) {
            return;
        }
        this.requestInFlight = true;
        TextView verifyButton = this.verify;
        verifyButton.setEnabled(false);
        TextView resendButton = this.resend;
        resendButton.setEnabled(false);
        String url = AppConfig.baseUrl + "send_otp.php";
        // The response listener is given this call's action, alongside the activity.
        SendOtpResponseListener listener = new SendOtpResponseListener(this, 8, action);
        SendOtpErrorListener errorListener = new SendOtpErrorListener(this, 12);
        ParamsRequest request = new ParamsRequest(this, action, code, url, listener, errorListener, 1);
        request.setTag(this);
        // The timeout is 30 seconds with no automatic retries, so one call sends at most one
        // request.
        request.setRetryPolicy(new DefaultRetryPolicy(30000, 0, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        ((RequestQueue) this.requestQueue.getValue()).add(request);
    }

    public final void showToast(String message) {
        Toast.makeText(this, message, Toast.LENGTH_LONG).show();
    }

    public final void startResendTimer() {
        // The old countdown is cancelled first, so repeated calls never leave two timers running.
        CountDownTimer countDownTimer = this.resendTimer;
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        // For example, a nextSendAt 45000 ms ahead starts a 45-second ResendTimer. A time already
        // reached, including 0, skips the timer and offers resend at once, enabled only if no
        // request is in flight.
        long remainingMillis = this.nextSendAt - System.currentTimeMillis();
        if (remainingMillis <= 0) {
            TextView resendButton = this.resend;
            resendButton.setText(getString(R.string.otp_resend_now));
            TextView resendButton2 = this.resend;
            resendButton2.setEnabled(!this.requestInFlight);
            return;
        }
        this.resendTimer = new ResendTimer(remainingMillis, this).start();
    }
}
