/*
 * Handles the taps on the login screen; the action code given at construction picks what a tap
 * does. Codes 0 to 5 toggle password masking or open other screens, and any other code validates
 * the phone and password fields and sends a login request through Volley. The listener reads and
 * writes fields of the Login activity directly, including the loading dialog, the request queue
 * and signupText.
 */
package app.listeners

import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.text.method.PasswordTransformationMethod
import android.view.View
import android.widget.ImageView
import dialogs.LoadingDialog
import app.lock.AppConfig
import com.android.volley.toolbox.Volley
import com.android.volley.DefaultRetryPolicy
import com.rallanix.gamatkafff.Activity.ContactUs
import com.rallanix.gamatkafff.Activity.ForgotPassword
import com.rallanix.gamatkafff.Activity.Login
import com.rallanix.gamatkafff.Activity.SignUp
import com.rallanix.gamatkafff.R
import java.util.regex.Pattern

class LoginClickListener(
    private val login: Login,
    private val action: Int,
) : View.OnClickListener {

    override fun onClick(v: View?) {
        when (action) {
            0 -> {
                val editText = login.passwordField
                // True when the text is currently masked, so this tap reveals it; clearing the
                // transformation method shows plain text, and the icon is switched to match.
                val showPassword = editText.transformationMethod is PasswordTransformationMethod
                editText.transformationMethod = if (showPassword) null else PasswordTransformationMethod.getInstance()
                (v as ImageView).setImageResource(if (showPassword) R.drawable.ic_eye_off else R.drawable.ic_eye_on)
                // Puts the cursor back at the end of the text after the transformation changes.
                editText.setSelection(editText.length())
            }
            1 -> login.startActivity(Intent(login, ForgotPassword::class.java))
            2 -> login.startActivity(Intent(login, SignUp::class.java).addFlags(
                Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_SINGLE_TOP
            ))
            // If no app can handle the contact link, the in-app ContactUs screen opens instead.
            3 -> try {
                login.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(AppConfig.contactUrl(login.applicationContext))))
            } catch (e: ActivityNotFoundException) {
                login.startActivity(Intent(login, ContactUs::class.java))
            }
            4 -> login.termsText.performClick()
            5 -> login.startActivity(Intent(login, ForgotPassword::class.java).addFlags(
                Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_SINGLE_TOP
            ))
            else -> {
                val phone = login.emailField.text.toString().trim()
                // The trimmed text must be exactly ten digits, so input such as "12345 67890"
                // fails because of the space.
                if (!Pattern.compile("[0-9]{10}").matcher(phone).matches()) {
                    // The empty-field check uses the untrimmed text, so input of only spaces gets
                    // the invalid-number message.
                    login.emailField.error = if (login.emailField.text.length == 0) "Enter Number" else "Enter Valid Phone Number"
                } else if (login.passwordField.text.toString().length == 0) {
                    login.passwordField.error = "Enter Password"
                } else {
                    val prefs = login.getSharedPreferences("matka", Context.MODE_PRIVATE)
                    prefs.edit()
                    // the button stays disabled while a login request is running
                    if (login.signupText == null || login.signupText!!.isEnabled) {
                        login.signupText?.isEnabled = false
                        val helper = LoadingDialog(login)
                        login.loadingDialog = helper
                        helper.show()
                        // A queue is created only when the activity has none yet; later attempts
                        // reuse it.
                        login.requestQueue = login.requestQueue ?: Volley.newRequestQueue(login.applicationContext)
                        val request = ParamsBuilder(
                            login,
                            login.baseUrl,
                            LoginCallback(login),
                            LoginCallback(login),
                            4
                        )
                        // A 15-second timeout with zero retries, so a slow server leads to one
                        // failed attempt rather than a repeated login call.
                        request.retryPolicy = DefaultRetryPolicy(15000, 0, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT)
                        // Tagging the request with the activity lets this screen's requests be
                        // cancelled together by tag.
                        request.tag = login
                        login.requestQueue!!.add(request)
                    }
                }
            }
        }
    }
}
