/*
 * Shows the profile stored in the "matka" SharedPreferences: name, email, a masked mobile number
 * and an avatar with initials. onCreate builds the profile-update URL from AppConfig.baseUrl and a
 * string resource, then wires the back, delete, edit and password buttons to ProfileClickListener
 * with modes 0 to 4. When launched with the showPassword extra it also opens ChangePassword
 * straight away.
 */
package com.rallanix.gamatkafff.Activity

import app.lock.AppConfig
import app.listeners.ProfileClickListener

import android.content.Intent
import android.content.SharedPreferences
import android.os.Bundle
import android.view.View
import android.widget.EditText
import android.widget.TextView

import dialogs.LoadingDialog

import com.rallanix.gamatkafff.R
import com.rallanix.gamatkafff.Utils.latobold

import androidx.appcompat.app.AppCompatActivity

import java.util.Locale

class Profile : AppCompatActivity() {
    @JvmField
    var nameView: EditText? = null
    @JvmField
    var emailView: EditText? = null
    var mobileView: EditText? = null
    var editButton: latobold? = null
    var passwordButton: latobold? = null
    var progressDialog: LoadingDialog? = null
    // The loading dialog of a profile save (ProfileClickListener sets it, the reply closes it).
    @JvmField
    var saveDialog: LoadingDialog? = null
    /**
     * Set once in onCreate. Reading updateUrl before then throws, because of its !!.
     */
    var url: String? = null
    // The profile-update URL, under the name the save button uses.
    val updateUrl: String get() = url!!
    lateinit var prefs: SharedPreferences

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_profile)
        nameView = findViewById(R.id.et_user_name)
        emailView = findViewById(R.id.et_user_email_id)
        mobileView = findViewById(R.id.et_user_mobile)
        editButton = findViewById(R.id.primary_action)
        passwordButton = findViewById(R.id.set_password)
        findViewById<View>(R.id.back).setOnClickListener(ProfileClickListener(this, 0))
        url = AppConfig.baseUrl + getString(R.string.profile)
        findViewById<View>(R.id.btn_back).setOnClickListener(ProfileClickListener(this, 1))
        // prefs must be assigned before the reads below and before updateInitials, which also
        // reads it.
        prefs = getSharedPreferences("matka", MODE_PRIVATE)

        nameView!!.setText(prefs.getString("name", null))
        emailView!!.setText(prefs.getString("email", null))
        // Only the last four digits are shown. "9876543210" becomes "+91 •••••• 3210", a shorter
        // value is shown whole, and a missing one leaves just the prefix.
        val mobile = prefs.getString("mobile", "").orEmpty()
        mobileView!!.setText("+91 •••••• ${mobile.takeLast(4)}")
        updateInitials()
        findViewById<View>(R.id.delete_profile).setOnClickListener(ProfileClickListener(this, 2))
        editButton!!.setOnClickListener(ProfileClickListener(this, 3))
        passwordButton!!.setOnClickListener(ProfileClickListener(this, 4))
        // Opens ChangePassword on top of this screen, so the profile stays underneath it.
        if (intent.getBooleanExtra("showPassword", false)) {
            startActivity(Intent(this, ChangePassword::class.java))
        }
    }

    /**
     * The avatar gets the whole trimmed name and the caption gets up to two initials. "  asha  k
     * rao " gives "AK", and a blank name gives "". Locale.ROOT keeps uppercasing the same in every
     * locale.
     */
    fun updateInitials() {
        val name = prefs.getString("name", "").orEmpty().trim()
        findViewById<TextView>(R.id.avatar).text = name
        findViewById<TextView>(R.id.avatar_caption).text =
            name.split("\\s+".toRegex()).filterNot(CharSequence::isBlank).take(2)
                .joinToString("") { it.take(1) }.uppercase(Locale.ROOT)
    }


    companion object {
        // Read and dropped by ResultMapper.
        const val DEFAULT_VALUE = 0
    }
}
