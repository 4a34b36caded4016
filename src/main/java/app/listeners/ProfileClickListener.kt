/*
 * Handles the profile screen's clicks, with mode picking the action: open settings, close the
 * screen, focus the name field with the keyboard, submit the profile, or, for any other mode, open
 * the password change screen. The submit path checks name then email, and shows a loading dialog
 * stored on the Profile so later code can reach it. It then posts a Volley request built by
 * ParamsBuilder to profile.updateUrl, with ProfileUpdateHandler instances receiving the response
 * and the error.
 */
package app.listeners

import com.android.volley.toolbox.StringRequest
import com.android.volley.DefaultRetryPolicy
import com.android.volley.toolbox.Volley
import android.content.Intent
import android.view.View
import android.view.inputmethod.InputMethodManager
import dialogs.LoadingDialog
import com.rallanix.gamatkafff.Activity.AppSettings
import com.rallanix.gamatkafff.Activity.ChangePassword
import com.rallanix.gamatkafff.Activity.Profile

class ProfileClickListener(private val profile: Profile, private val mode: Int) : View.OnClickListener {
    override fun onClick(view: View) {
        when (mode) {
            0 -> profile.startActivity(Intent(profile, AppSettings::class.java))
            1 -> profile.finish()
            2 -> {
                profile.nameView!!.requestFocus()
                // The string is the input method service name, and flag 1 passed to showSoftInput
                // is SHOW_IMPLICIT.
                val systemService: Any? = profile.getSystemService("input_method")
                (systemService as InputMethodManager).showSoftInput(profile.nameView, 1)
            }
            3 -> {
                if (profile.nameView!!.getText().toString().length == 0) {
                    profile.nameView!!.setError("Enter name")
                } else if (profile.emailView!!.getText().toString().length == 0) {
                    profile.emailView!!.setError("Enter email")
                } else {
                    val saveDialog = LoadingDialog(profile)
                    profile.saveDialog = saveDialog
                    saveDialog.show()
                    val listService = Volley.newRequestQueue(profile.getApplicationContext())
                    val baseTitle: String = profile.updateUrl
                    val listener = ProfileUpdateHandler(profile)
                    val errorListener = ProfileUpdateHandler(profile)
                    val request: StringRequest = ParamsBuilder(profile, baseTitle, listener, errorListener, 6)
                    // 15 second timeout with zero retries, so a slow or failed update is reported
                    // once rather than sent again.
                    request.retryPolicy = DefaultRetryPolicy(15000, 0, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT)
                    listService.add(request)
                }
            }
            else -> profile.startActivity(Intent(profile, ChangePassword::class.java))
        }
    }
}
