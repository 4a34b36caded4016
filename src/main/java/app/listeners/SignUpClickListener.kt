/*
 * Handles the sign-up screen's clicks by mode: toggle password visibility, validate and submit the
 * form, go to Login, or, for any other mode, open the URL from AppConfig in an outside viewer.
 * Submitting checks the mobile number, then the name, then the password, and stops at the first
 * failure. It then either launches OTPVerification through the activity's launcher or calls
 * submitSignUp directly, depending on a stored preference.
 */
package app.listeners

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.text.method.PasswordTransformationMethod
import android.view.View
import android.widget.EditText
import android.widget.ImageView
import android.widget.Toast
import app.lock.AppConfig
import com.rallanix.gamatkafff.Activity.Login
import com.rallanix.gamatkafff.Activity.OTPVerification
import com.rallanix.gamatkafff.Activity.SignUp
import com.rallanix.gamatkafff.R
import java.util.regex.Pattern

class SignUpClickListener(private val activity: SignUp, private val mode: Int) : View.OnClickListener {
    override fun onClick(view: View?) {
        when (mode) {
            0 -> {
                val editText: EditText = activity.passwordEdit!!
                // The state is read from the transformation method itself, so the icon always
                // follows the field: hidden becomes shown with the visibility-off icon, and shown
                // becomes hidden.
                val hasHiddenPassword = editText.getTransformationMethod() is PasswordTransformationMethod
                editText.setTransformationMethod(if (hasHiddenPassword) null else PasswordTransformationMethod.getInstance())
                (view as ImageView).setImageResource((if (hasHiddenPassword) R.drawable.ic_visibility_off_contrast else R.drawable.ic_visibility))
                // Changing the transformation method can move the cursor, so it is put back at the
                // end of the text.
                editText.setSelection(editText.length())
            }
            1 -> {
                val mobile: String = activity.mobileEdit!!.getText().toString().trim()
                // matches() needs the whole trimmed text to be exactly ten digits, so "98765
                // 43210" with an inner space fails.
                if (!Pattern.compile("[0-9]{10}").matcher(mobile).matches()) {
                    Toast.makeText(activity, "Enter 10 Digit Mobile Number", Toast.LENGTH_LONG).show()
                } else {
                    if (!activity.nameEdit!!.getText().toString().isBlank()) {
                        if (activity.passwordEdit!!.getText().toString().length == 0) {
                            activity.passwordEdit!!.setError("Can't be Empty!")
                        } else {
                            val prefs = activity.getSharedPreferences("matka", Context.MODE_PRIVATE)
                            // Only the stored value "1" routes through OTP; a missing key defaults
                            // to "0" and goes straight to submitSignUp.
                            if (prefs.getString("otp_verification", "0") == "1") {
                                activity.pickerLauncher!!.launch(Intent(activity, OTPVerification::class.java).putExtra("mobile", activity.mobileEdit!!.getText().toString()))
                            } else {
                                activity.submitSignUp()
                            }
                        }
                    } else {
                        activity.nameEdit!!.setError("Can't be Empty!")
                    }
                }
            }
            2 -> {
                // With CLEAR_TOP and SINGLE_TOP, a Login already in the task is brought forward
                // and reused rather than recreated.
                activity.startActivity(Intent(activity, Login::class.java).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_SINGLE_TOP))
            }
            else -> {
                val applicationContext = activity.getApplicationContext()
                activity.startActivity(Intent("android.intent.action.VIEW", Uri.parse(AppConfig.getUrl(applicationContext))))
            }
        }
    }
}
