/*
 * Handles the registration screen. onCreate binds the mobile, name, email, password and referral
 * fields, registers an activity-result launcher backed by SignUpCallbacks, and builds the sign-up
 * URL from AppConfig.baseUrl. It also makes a fresh 30-character nonce. submitSignUp disables the
 * button, shows a LoadingDialog and queues a Volley StringRequest from ParamsBuilder, with
 * SignUpCallbacks given in both callback slots. showMessage puts up a plain alert when the
 * activity is still alive.
 */
package com.rallanix.gamatkafff.Activity

import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import com.android.volley.toolbox.Volley
import app.lock.AppConfig

import android.os.Bundle
import android.view.View
import android.widget.EditText
import android.widget.TextView

import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback
import androidx.activity.result.ActivityResultLauncher
import android.content.Intent
import dialogs.LoadingDialog
import androidx.activity.result.contract.ActivityResultContracts

import com.rallanix.gamatkafff.R

import java.security.SecureRandom

import app.listeners.ParamsBuilder
import app.listeners.SignUpCallbacks
import app.listeners.SignUpClickListener

import com.android.volley.RequestQueue
import com.android.volley.DefaultRetryPolicy
import com.android.volley.toolbox.StringRequest

/**
 * Registration form. The first submit builds the request queue, which later submits reuse and
 * onDestroy cancels and stops.
 */
class SignUp : AppCompatActivity() {
    lateinit var mobileEdit: EditText
    lateinit var nameEdit: EditText
    lateinit var emailEdit: EditText
    lateinit var passwordEdit: EditText
    @JvmField
    var signUpButton: TextView? = null
    lateinit var referralEdit: EditText
    var loadingDialog: LoadingDialog? = null
        // SignUpCallbacks reads the running dialog as progress.
        set(value) { field = value; progress = value }
    @JvmField
    var progress: LoadingDialog? = null
    // The OTP screen's token for the sign-up request ("" when no OTP was asked for).
    @JvmField
    var verificationToken = ""
    var url: String? = null
    var requestQueue: RequestQueue? = null
    var pickedData = ""
    @JvmField
    var nonce = ""
    /**
     * Registered in onCreate, before the activity starts, as the Activity Result API requires.
     */
    var pickerLauncher: ActivityResultLauncher<Intent>? = null

    companion object {
        // Read and dropped by SignUpCallbacks.
        const val DEFAULT_CODE = 0
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_signup)
        mobileEdit = findViewById(R.id.et_user_mobile)
        nameEdit = findViewById(R.id.et_user_name)
        emailEdit = findViewById(R.id.et_user_email_id)
        passwordEdit = findViewById(R.id.et_user_password)
        signUpButton = findViewById(R.id.primary_action)
        referralEdit = findViewById(R.id.referrel_code)
        findViewById<TextView>(R.id.tv_login).setOnClickListener(SignUpClickListener(this, 2))
        findViewById<View>(R.id.follow_name).setOnClickListener(SignUpClickListener(this, 3))

        pickerLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult(), SignUpCallbacks(this) as ActivityResultCallback<ActivityResult>)

        findViewById<View>(R.id.avatar_container).setOnClickListener(SignUpClickListener(this, 0))
        url = AppConfig.baseUrl + getString(R.string.sign_up)
        // The nonce is 30 picks from a 36-symbol alphabet, giving 36^30 combinations, about 155
        // bits. It is not saved, so a recreated activity gets a new one.
        val random = SecureRandom()
        val sb = StringBuilder(30)
        val alphabet = "0123456789qwertyuiopasdfghjklzxcvbnm"
        for (x in 0..29) sb.append(alphabet[random.nextInt(alphabet.length)])
        nonce = sb.toString()
        signUpButton!!.setOnClickListener(SignUpClickListener(this, 1))
    }

    override fun onDestroy() {
        // cancelAll(this) matches the tag that submitSignUp sets on each request. Stopping the
        // queue after that ends its dispatcher threads.
        requestQueue?.cancelAll(this)
        requestQueue?.stop()
        loadingDialog?.dismiss()
        super.onDestroy()
    }

    fun submitSignUp() {
        // While the button is disabled, a second tap during a request sends nothing. Nothing in
        // this method turns the button back on.
        if (signUpButton?.isEnabled == false) return
        signUpButton?.isEnabled = false
        // The setter also copies the dialog into progress, which SignUpCallbacks reads.
        loadingDialog = LoadingDialog(this).apply { show() }
        val queue = requestQueue ?: Volley.newRequestQueue(applicationContext)
        // Stored so later submits reuse it and onDestroy cancels and stops it.
        requestQueue = queue
        val request: StringRequest = ParamsBuilder(
            this,
            url,
            SignUpCallbacks(this),
            SignUpCallbacks(this),
            8,
        )
        // 15000 ms timeout with 0 retries, so a timed-out request is not sent again.
        request.retryPolicy = DefaultRetryPolicy(15000, 0, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT)
        // The tag is what lets onDestroy cancel this request with cancelAll(this).
        request.tag = this
        queue.add(request)
    }

    fun showMessage(message: String) {
        // Returns on a finishing or destroyed activity, where there is no live window to show the
        // alert in. The null OK listener just closes the alert.
        if (isFinishing || isDestroyed) return
        val builder = AlertDialog.Builder(this)
        builder.setTitle("Sign up")
        builder.setMessage(message)
        builder.setPositiveButton("OK", null)
        builder.show()
    }
}
