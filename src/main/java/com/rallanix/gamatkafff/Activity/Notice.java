/*
 * Fetches a notice from the server's content.php for the mobile number and session stored in
 * shared preferences. Each onResume calls loadContent. If a load is already running, loadContent
 * does nothing. If either stored value is blank, it shows a session-expired message. Otherwise it
 * shows progress, disables retry and queues a tagged request on the lazily built Volley queue.
 * showError ends the loading state and shows or hides a message. onDestroy cancels every request
 * tagged with this activity.
 */
package com.rallanix.gamatkafff.Activity;

import com.android.volley.DefaultRetryPolicy;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.text.method.LinkMovementMethod;
import android.widget.TextView;

import app.lock.AppConfig;

import androidx.appcompat.app.AppCompatActivity;


import app.listeners.ActivityContextSupplier;
import app.listeners.NoticeClickListener;
import app.listeners.NoticeResponseHandler;
import app.listeners.MobileSessionRequest;

import kotlin.text.StringsKt;

import com.android.volley.RequestQueue;
import kotlin.Lazy;
import kotlin.LazyKt;
import com.rallanix.gamatkafff.R;
import android.view.View;

public final class Notice extends AppCompatActivity {
    // Read and dropped by the listeners; the value does not matter.
    public static final int defaultValue = 0;
    /**
     * The queue is created on the first getValue(). That may be the first load, or onDestroy if no
     * load ever ran.
     */
    public final Lazy requestQueue = LazyKt.lazy(new ActivityContextSupplier(this, 6));

    /**
     * Set just before a request is queued and cleared by showError; while true, loadContent
     * returns at once.
     */
    public boolean loading;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_notice);
        // Back and retry use the same listener class, told apart by the second argument, 0 or 1.
        findViewById(R.id.nav_back).setOnClickListener(new NoticeClickListener(this, 0));
        findViewById(R.id.notice_retry).setOnClickListener(new NoticeClickListener(this, 1));
        ((TextView) findViewById(R.id.noticeText)).setMovementMethod(LinkMovementMethod.getInstance());
    }

    @Override
    public final void onDestroy() {
        ((RequestQueue) this.requestQueue.getValue()).cancelAll(this);
        super.onDestroy();
    }

    @Override
    public final void onResume() {
        super.onResume();
        loadContent();
    }

    /**
     * A null messageRes hides the message view; a string resource id makes it visible and sets
     * that text. Either way progress is hidden and retry is enabled again.
     */
    public final void showError(Integer messageRes) {
        this.loading = false;
        findViewById(R.id.notice_progress).setVisibility(View.GONE);
        findViewById(R.id.notice_retry).setEnabled(true);
        TextView messageView = findViewById(R.id.notice_message);
        messageView.setVisibility(messageRes == null ? View.GONE : View.VISIBLE);
        if (messageRes != null) {
            messageView.setText(messageRes.intValue());
        }
    }

    // The retry button's name for loadContent().
    public final void loadNotice() {
        loadContent();
    }

    public final void loadContent() {
        // A repeat call while a request is pending, such as another onResume, returns without
        // queuing a second request.
        if (this.loading) {
            return;
        }
        String prefsName = AppConfig.PREFS_NAME;
        SharedPreferences sharedPreferences = getSharedPreferences("matka", MODE_PRIVATE);
        String mobile = sharedPreferences.getString("mobile", "");
        // Turning null into "" lets the single blank check below cover a missing value as well as
        // an empty one.
        if (mobile == null) {
            mobile = "";
        }
        String session = sharedPreferences.getString("session", "");
        if (session == null) {
            session = "";
        }
        // Blank means empty or whitespace only. In that case no request is sent and loading stays
        // false, so a later resume or retry can try again.
        if (StringsKt.isBlank(mobile) || StringsKt.isBlank(session)) {
            showError(Integer.valueOf(R.string.session_expired));
            return;
        }
        this.loading = true;
        findViewById(R.id.notice_progress).setVisibility(View.VISIBLE);
        findViewById(R.id.notice_retry).setEnabled(false);
        String url = AppConfig.baseUrl + "content.php";
        NoticeResponseHandler noticeResponseHandler = new NoticeResponseHandler(this);
        NoticeResponseHandler noticeResponseHandler2 = new NoticeResponseHandler(this);
        // The stored mobile and session travel with this request. The tag set next is what lets
        // cancelAll(this) in onDestroy find it.
        MobileSessionRequest request = new MobileSessionRequest(mobile, session, url, noticeResponseHandler, noticeResponseHandler2, 6);
        request.setTag(this);
        // The timeout is 15 seconds with zero retries, so Volley never resends a failed request;
        // the user retries by hand.
        request.setRetryPolicy(new DefaultRetryPolicy(15000, 0, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        ((RequestQueue) this.requestQueue.getValue()).add(request);
    }
}
