/*
 * Sets up the login screen: onCreate inflates the layout, binds the input and link views, and
 * gives each tappable view its own LoginClickListener, told apart by an integer from 0 to 6. It
 * also registers LoginCallback for activity results, builds the auth URL from AppConfig.baseUrl
 * and creates a random nonce. The public fields hold state that those helpers can reach through
 * the activity reference. onDestroy cancels queued requests tagged with this activity and
 * dismisses any loading dialog.
 */
package com.rallanix.gamatkafff.Activity

import androidx.appcompat.app.AlertDialog
import android.os.Bundle
import android.view.View
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.TextView
import dialogs.LoadingDialog
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback
import androidx.activity.result.contract.ActivityResultContracts
import com.rallanix.gamatkafff.R
import com.rallanix.gamatkafff.Utils.latobold
import androidx.appcompat.app.AppCompatActivity
import java.security.SecureRandom
import java.util.Random
import app.listeners.LoginCallback
import app.listeners.LoginClickListener
import app.lock.AppConfig
import com.android.volley.RequestQueue

class Login : AppCompatActivity() {
    lateinit var emailField: EditText
    lateinit var passwordField: EditText
    lateinit var signupText: TextView
    lateinit var forgotPasswordText: TextView
    lateinit var loginLinkText: TextView
    @JvmField
    var loadingDialog: LoadingDialog? = null
    /**
     * Set in onCreate; reading it earlier throws UninitializedPropertyAccessException.
     */
    lateinit var baseUrl: String

    /**
     * Stays null unless assigned outside this class, so onDestroy checks it before cancelling.
     */
    var requestQueue: RequestQueue? = null
    lateinit var termsText: TextView
    lateinit var loginButton: latobold
    @JvmField
    var nonce: String = "" // Public variable for storing nonce
    @JvmField
    var username: String = ""
    @JvmField
    var token: String = ""

    companion object {
        const val DEFAULT_CODE: Int = 0
        // Read and dropped by LoginCallback.
        const val REQUEST_CODE: Int = 0
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val layoutId = R.layout.activity_login
        setContentView(layoutId)

        // Initialize UI elements
        emailField = findViewById(R.id.id_email)
        passwordField = findViewById(R.id.id_password)
        signupText = findViewById(R.id.id_signUpLink)
        forgotPasswordText = findViewById(R.id.id_forgotPassword)
        loginLinkText = findViewById(R.id.id_loginLink)
        termsText = findViewById(R.id.id_terms)
        loginButton = findViewById(R.id.btn_login)
        val fbLoginButton = findViewById<LinearLayout>(R.id.id_facebook_login_btn)

        this.emailField = findViewById<EditText>(R.id.id_email)
        this.passwordField = findViewById<EditText>(R.id.id_password)
        this.signupText = findViewById<TextView>(R.id.id_signUpLink)
        this.forgotPasswordText = findViewById<TextView>(R.id.id_forgotPassword)
        this.loginLinkText = findViewById<TextView>(R.id.id_loginLink)

        // The returned launcher is not kept; results from StartActivityForResult launches go to
        // LoginCallback.
        registerForActivityResult(ActivityResultContracts.StartActivityForResult(), LoginCallback(this@Login) as ActivityResultCallback<ActivityResult>)
        findViewById<View>(R.id.iv_password_toggle)
            .setOnClickListener(LoginClickListener(this@Login, 0))

        // The request URL is the configured base plus the path from string resources, joined with
        // no separator added here.
        baseUrl = AppConfig.baseUrl + this.getString(R.string.namaste_auth_otp_auth)

        // Generate a random nonce
        val options = "0123456789qwertyuiopasdfghjklzxcvbnm"
        val length = 30
        // Typed as Random, but nextInt draws from SecureRandom.
        val random: Random = SecureRandom()
        val sb = StringBuilder(length)
        // 0..<length runs i from 0 to 29, so there are 30 picks from the 36 options; for example,
        // nextInt returning 10 appends 'q'.
        for (i in 0..<length) {
            sb.append(options[random.nextInt(options.length)])
        }
        nonce = sb.toString() // Save the nonce to the public variable

        // Set up OnClickListeners for buttons
        loginLinkText.setOnClickListener(LoginClickListener(this@Login, 1))
        forgotPasswordText.setOnClickListener(LoginClickListener(this@Login, 2))
        termsText.setOnClickListener(LoginClickListener(this@Login, 3))
        val email = findViewById<View>(R.id.email)

        email.setOnClickListener(LoginClickListener(this@Login, 4))

        // OnClickListener for the main login button
        loginButton.setOnClickListener(LoginClickListener(this@Login, 5))

        signupText.setOnClickListener(LoginClickListener(this@Login, 6))
    }



    override fun onDestroy() {
        // Volley drops any pending requests tagged with this activity, so their responses do not
        // arrive after the activity is gone.
        if (this.requestQueue != null) {
            this.requestQueue!!.cancelAll(this)
        }
        // Dismissing here keeps a shown dialog from outliving its window.
        loadingDialog?.dismiss()
        super.onDestroy()
    }

    /**
     * Displays a simple alert dialog with the given message.
     */
    public fun showAlert(msg: String) {
        // Only show dialog if the activity is still alive
        if (!isFinishing && !isDestroyed) {
            val builder = AlertDialog.Builder(this)
            builder.setTitle("Login")
            builder.setMessage(msg)
            // A null listener means OK just closes the dialog.
            builder.setPositiveButton("OK", null)
            builder.show()
        }
    }
}
