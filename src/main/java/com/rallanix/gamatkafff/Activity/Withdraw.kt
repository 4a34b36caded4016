/*
 * Runs the screen where a user asks to withdraw money. onCreate binds the views, shows the
 * withdraw hours and a notice from the "matka" preferences, and sets up four payout modes,
 * quick-amount keys, an offers slider and a wallet request. Each onResume shows a loading dialog
 * and reloads the request list and the saved bank details. A submission goes through
 * validateFields, collectParams and submitRequest, and finishSubmit must run afterwards to clear
 * the submitting flag and re-enable the buttons. Requests sent through lazyQueue are tagged with
 * the activity, so onDestroy can cancel them.
 */
package com.rallanix.gamatkafff.Activity

import androidx.core.text.HtmlCompat
import callbacks.WithdrawErrorCallback
import callbacks.WithdrawResponseCallback
import android.app.AlertDialog
import android.graphics.Color
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.text.Html
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.ArrayAdapter
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RadioButton
import android.widget.Spinner
import android.widget.TextView
import dialogs.LoadingDialog
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.floatingactionbutton.FloatingActionButton
import com.google.firebase.messaging.FirebaseMessaging
import com.rallanix.gamatkafff.R
import com.rallanix.gamatkafff.Utils.FundInstructions
import com.rallanix.gamatkafff.Utils.latobold
import com.rallanix.gamatkafff.autoimageslider.SliderView
import androidx.appcompat.app.AppCompatActivity
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.LinkedHashMap
import java.util.Locale
import app.listeners.ActivityContextSupplier
import app.listeners.DialogItemClickListener
import app.listeners.WithdrawCallbacks
import app.listeners.WithdrawClickHandler
import app.listeners.WithdrawKeypadClickListener
import app.listeners.SessionRequest
import app.listeners.MapParamsRequest
import app.listeners.WithdrawTypeListener
import app.listeners.ItemListAdapter
import app.lock.AppConfig
import com.android.volley.RequestQueue
import com.android.volley.DefaultRetryPolicy
import androidx.core.content.ContextCompat
import com.android.volley.toolbox.Volley
import com.android.volley.toolbox.StringRequest
import com.rallanix.gamatkafff.autoimageslider.IndicatorAnimation
import com.rallanix.gamatkafff.autoimageslider.SliderAnimations

class Withdraw : AppCompatActivity() {

    var historyList: RecyclerView? = null
    lateinit var sliderView: SliderView
    @JvmField
    var sliderAdapter: ItemListAdapter? = null
    lateinit var amountField: EditText
    @JvmField
    var phonePeField: EditText? = null
    @JvmField
    var gPayField: EditText? = null
    @JvmField
    var paytmField: EditText? = null
    @JvmField
    var progressDialog: LoadingDialog? = null
    @JvmField
    var pendingAmount: String = ""
    var submitDialog: LoadingDialog? = null
    /**
     * Set by submitRequest and cleared only by finishSubmit, so a second tap during a submission
     * does nothing.
     */
    @JvmField
    var submitting = false

    /**
     * Built on first access from ActivityContextSupplier, and its value is cast to RequestQueue at
     * each use. Tagged requests added here are the ones that cancelAll(this) in onDestroy removes.
     */
    val lazyQueue = lazy(ActivityContextSupplier(this, 15))
    lateinit var depositMessageView: TextView
    lateinit var timingView: TextView
    lateinit var modeSpinner: Spinner
    @JvmField
    var bankDetailsLayout: LinearLayout? = null
    var accountNumberField: EditText? = null
    var ifscField: EditText? = null
    var holderNameField: EditText? = null
    lateinit var bankNameField: EditText
    // The same views under the names the listeners use.
    lateinit var amount: EditText
    @JvmField
    var recyclerView: RecyclerView? = null

    fun showDialog(title: String, message: String) {
        showAlert(title, message)
    }

    /**
     * Skipped while the activity is finishing or destroyed, because showing a dialog on a dead
     * window would throw.
     */
    fun showAlert(title: String, message: String) {
        if (!isFinishing && !isDestroyed) {
            AlertDialog.Builder(this)
                .setTitle(title)
                .setMessage(message)
                .setPositiveButton(android.R.string.ok, null)
                .show()
        }
    }

    /**
     * Updates the on-screen balance and stores it under "wallet". apply() writes the preference
     * asynchronously.
     */
    fun setWallet(wallet: String) {
        findViewById<TextView>(R.id.wallet).text = wallet
        getSharedPreferences("matka", MODE_PRIVATE).edit()
            .putString("wallet", wallet).apply()
    }

    /**
     * Spinner positions 0..3 mean Paytm, PhonePe, Bank and GPay. This must match the order of
     * modeItems and modeIds in onCreate.
     */
    fun validateFields(): Boolean {
        // Each spinner position maps to the fields that mode needs, checked in the order listed.
        // Bank mode needs all four of its fields.
        val requiredFields: List<Pair<EditText, String>> = when (modeSpinner.selectedItemPosition) {
            0 -> listOf(paytmField!! to "Paytm number")
            1 -> listOf(phonePeField!! to "PhonePe number")
            2 -> listOf(
                bankNameField to "bank name",
                accountNumberField!! to "bank account number",
                ifscField!! to "IFSC code",
                holderNameField!! to "account holder name"
            )
            3 -> listOf(gPayField!! to "Google Pay number")
            else -> {
                AlertDialog.Builder(this)
                    .setTitle(R.string.error)
                    .setMessage(R.string.missed_field_error)
                    .setPositiveButton(android.R.string.ok, null)
                    .show()
                return false
            }
        }
        // Only the first empty field is flagged, and whitespace-only text counts as empty. For
        // example, in bank mode with a bank name but no account number, the account field is
        // flagged and IFSC is not checked yet.
        val first = requiredFields.firstOrNull { (field, _) -> field.text.isNullOrBlank() }
        if (first != null) {
            val (editText, missedField) = first
            editText.error = getString(R.string.error_field_required)
            val imm = getSystemService(INPUT_METHOD_SERVICE) as InputMethodManager
            // Hides the soft keyboard so it does not cover the error dialog.
            imm.hideSoftInputFromWindow(currentFocus?.windowToken, 0)
            AlertDialog.Builder(this)
                .setTitle(R.string.error)
                .setMessage(getString(R.string.missed_field_fmt, missedField))
                .setPositiveButton(R.string.ok, DialogItemClickListener(editText, imm, 1))
                .show()
            return false
        }
        return true
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_withdraw)
        FundInstructions(this, "withdrawal")

        val back = findViewById<ImageView>(R.id.toolbar_back)
        amountField = findViewById(R.id.amount_field)
        modeSpinner = findViewById(R.id.mode)
        paytmField = findViewById(R.id.paytm_num)
        phonePeField = findViewById(R.id.phonepe_num)
        gPayField = findViewById(R.id.gpay_num)
        accountNumberField = findViewById(R.id.ac_no)
        ifscField = findViewById(R.id.ifsc_code)
        holderNameField = findViewById(R.id.acc_name)
        bankNameField = findViewById(R.id.bank_name)
        bankDetailsLayout = findViewById(R.id.bank_details)
        val next = findViewById<latobold>(R.id.next)
        val fundDetails = findViewById<LinearLayout?>(R.id.funddetails)
        historyList = findViewById(R.id.reqList)
        recyclerView = historyList
        depositMessageView = findViewById(R.id.message)
        timingView = findViewById(R.id.wtime)
        // A missing key yields "", which parse rejects with ParseException. The timing text then
        // keeps its layout value.
        val startTimeStr: String =
            getSharedPreferences("matka", MODE_PRIVATE).getString("withdrawOpenTime", "")!!
        val endTimeStr: String =
            getSharedPreferences("matka", MODE_PRIVATE).getString("withdrawCloseTime", "")!!

        try {
            // Times are stored as 24-hour "H:mm" and shown as 12-hour text in the default locale.
            // For example, "9:30" becomes "09:30 AM" and "21:05" becomes "09:05 PM".
            val openTime = SimpleDateFormat("H:mm").parse(startTimeStr)
            val closeTime = SimpleDateFormat("H:mm").parse(endTimeStr)
            timingView.text =
                "Withdraw timing - ${SimpleDateFormat("hh:mm a").format(openTime)} to ${
                    SimpleDateFormat("hh:mm a").format(closeTime)
                }"
        } catch (e: ParseException) {
            e.printStackTrace()
        }

        // deposit_msg is treated as HTML. An empty value hides the view, and anything else is
        // rendered and shown.
        if (getSharedPreferences("matka", MODE_PRIVATE).getString("deposit_msg", "") != "") {
            // From API 24 the HtmlCompat call with legacy mode is used. Older releases fall back
            // to the one-argument Html.fromHtml.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                depositMessageView.text = HtmlCompat.fromHtml(
                    getSharedPreferences("matka", MODE_PRIVATE).getString("deposit_msg", "")
                        .orEmpty(), HtmlCompat.FROM_HTML_MODE_LEGACY)
            } else {
                depositMessageView.text =
                    Html.fromHtml(
                        getSharedPreferences("matka", MODE_PRIVATE).getString("deposit_msg", "")
                    )
            }
            depositMessageView.visibility = View.VISIBLE
        } else {
            depositMessageView.visibility = View.GONE
        }
        val showAddMoney = findViewById<View>(R.id.show_add_fund)

        showAddMoney.setOnClickListener(WithdrawClickHandler(this, 1))

        getString(R.string.min_dep_fmt)
        getString(R.string.amount_required)

        FirebaseMessaging.getInstance().token.addOnCompleteListener(WithdrawCallbacks(this, 3))

        findViewById<View>(R.id.toolbar_back).setOnClickListener(WithdrawClickHandler(this, 2))

        amountField = findViewById(R.id.amount_field)
        // amount refers to the same EditText as amountField, so listeners using either name see
        // the same text.
        amount = amountField

        modeSpinner = findViewById(R.id.mode)

        // The index order here (Paytm, Phonepe, Bank, GPay) must match modeIds, modeIcons,
        // selectMode and validateFields. A reorder in one place alone would show the wrong fields.
        val modeItems = mutableListOf<String>()
        modeItems.add("Paytm")
        modeItems.add("Phonepe")
        modeItems.add("Bank")
        modeItems.add("GPay")
        val spinnerAdapter =
            ArrayAdapter<String>(this, R.layout.spinner_custom_layout, modeItems)
        modeSpinner.adapter = spinnerAdapter

        val modeIds = listOf(
            R.id.paytm,
            R.id.phonepe,
            R.id.bank,
            R.id.gpay
        )
        val modeIcons =
            listOf(R.mipmap.nparnt, R.mipmap.pp, R.mipmap.bk, R.mipmap.gp)

        // Scales each mode icon to 28dp, which is 56 px at density 2.0. The icon becomes the start
        // drawable, and slot 2 of compoundDrawablesRelative (the end drawable) is kept as it was.
        for (j in modeIds.indices) {
            val modeButton = findViewById<RadioButton>(modeIds[j])
            val icon = ContextCompat.getDrawable(this, modeIcons[j])
            val iconSize = (28 * resources.displayMetrics.density).toInt()
            icon?.setBounds(0, 0, iconSize, iconSize)
            modeButton.setCompoundDrawablesRelative(icon, null, modeButton.compoundDrawablesRelative[2], null)
        }

        // Each mode radio button gets a listener carrying its own index and the id list.
        modeIds.forEachIndexed { i, id ->
            findViewById<View>(id).setOnClickListener(WithdrawKeypadClickListener(i, modeIds, this))
        }


        val amountKeyIds = listOf(R.id.k100, R.id.k200, R.id.k500, R.id.k1000)
        // The quick-amount keys pass the same values in a different order, so they go through a
        // different WithdrawKeypadClickListener constructor than the mode buttons.
        amountKeyIds.forEachIndexed { i, id ->
            findViewById<View>(id).setOnClickListener(WithdrawKeypadClickListener(i, this, modeIds))
        }

        // Starts in mode 0, which checks the Paytm radio, selects the spinner's first item and
        // shows only the Paytm field.
        selectMode(0, this, modeIds)

        sliderView = findViewById(R.id.offers_slider)
        sliderView.indicatorAnimation = IndicatorAnimation.WORM
        sliderView.sliderTransformAnimation = SliderAnimations.SIMPLETRANSFORMATION
        sliderView.autoCycleDirection = 2
        sliderView.indicatorSelectedColor = Color.WHITE
        sliderView.indicatorUnselectedColor = Color.GRAY
        sliderView.scrollTimeInSec = 3
        sliderView.isAutoCycle = true
        // Restart the slider's auto-cycle with its current delay
        val slider = sliderView
        // The slider is itself the Runnable. Removing any pending post before posting again leaves
        // exactly one cycle scheduled, first firing after scrollTimeInMillis.
        val cycleHandler: Handler = slider.autoCycleHandler
        cycleHandler.removeCallbacks(slider)
        cycleHandler.postDelayed(slider, slider.scrollTimeInMillis)

        val walletQueue = Volley.newRequestQueue(applicationContext)
        val walletUrl = AppConfig.baseUrl + getString(R.string.wallet_req)
        val walletRequest: StringRequest = SessionRequest(
            this,
            walletUrl,
            WithdrawCallbacks(this, 4),
            WithdrawCallbacks(this, 5),
            1
        )
        // A 15-second timeout with zero retries means a single attempt.
        walletRequest.retryPolicy = DefaultRetryPolicy(15000, 0, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT)
        walletQueue.add(walletRequest)

        findViewById<FloatingActionButton>(R.id.on_fb)!!
            .setOnClickListener(WithdrawClickHandler(this, 3))

        modeSpinner.onItemSelectedListener = WithdrawTypeListener(modeIds, this)

        next.setOnClickListener(WithdrawClickHandler(this, 0))
    }

    /**
     * Cancels tagged requests so their callbacks do not reach a destroyed activity. It also
     * dismisses both dialogs before super.onDestroy() so no dialog window outlives the activity.
     */
    override fun onDestroy() {
        val callQueue = lazyQueue.value as RequestQueue
        callQueue.cancelAll(this)
        submitDialog?.dismiss()
        progressDialog?.dismiss()
        super.onDestroy()
    }

    /**
     * Runs on every return to the screen, so the request list and bank details are fetched again
     * each time.
     */
    override fun onResume() {
        super.onResume()
        if (isFinishing) {
            return
        }
        val dlg = LoadingDialog(this)
        // Dismisses the dialog from an earlier resume before replacing it, so only one loading
        // dialog is ever shown.
        progressDialog?.dismiss()
        progressDialog = dlg
        dlg.show()
        val reqQueue = Volley.newRequestQueue(applicationContext)
        val reqUrl = AppConfig.baseUrl + "withdraw_reqs.php"
        val listRequest: StringRequest = SessionRequest(
            this,
            reqUrl,
            WithdrawCallbacks(this, 0),
            WithdrawCallbacks(this, 2),
            0
        )
        listRequest.retryPolicy = DefaultRetryPolicy(15000, 0, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT)
        reqQueue.add(listRequest)
        // Keys are the server's field names for the saved payout details. The response callback
        // receives these views to fill.
        val fieldsByKey = mapOf(
            "bank" to bankNameField,
            "acno" to accountNumberField!!,
            "name" to holderNameField!!,
            "ifsc" to ifscField!!,
            "paytm" to paytmField!!,
            "phonepe" to phonePeField!!,
            "gpay" to gPayField!!
        )
        // Snapshot of each field's current text, keyed like fieldsByKey. It is handed to the response
        // callback together with the fields themselves. Insertion order follows fieldsByKey.
        val fieldTexts = LinkedHashMap<String, String>()
        for (entry in fieldsByKey.entries) {
            fieldTexts[entry.key] = entry.value.text.toString()
        }
        val req: StringRequest = MapParamsRequest(baseParams(),
            AppConfig.baseUrl + "get_bank_details.php",
            WithdrawResponseCallback(this, fieldsByKey, fieldTexts, 6), WithdrawCallbacks(this, 1), 0)
        // The tag lets cancelAll(this) in onDestroy drop this request.
        req.tag = this
        val retry = DefaultRetryPolicy(15000, 0, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT)
        req.retryPolicy = retry
        (lazyQueue.value as RequestQueue).add(req)

    }

    /**
     * Returns a new map on each call, so callers can add entries without affecting others. Missing
     * preferences become "".
     */
    fun baseParams(): LinkedHashMap<String, String> {
        val mSharedPref = getSharedPreferences("matka", MODE_PRIVATE)
        return linkedMapOf(
            "mobile" to (mSharedPref.getString("mobile", "") ?: ""),
            "session" to (mSharedPref.getString("session", "") ?: "")
        )
    }

    /**
     * Sends every mode's fields whatever the mode, and the server reads mode to choose among them.
     * The mode value is the spinner's display text, such as "Phonepe".
     */
    fun collectParams(): LinkedHashMap<String, String> {
        val params = baseParams()
        params.put("mode", modeSpinner.selectedItem.toString())
        params.put("paytm", paytmField!!.text.toString().trim())
        params.put("phonepe", phonePeField!!.text.toString().trim())
        params.put("gpay", gPayField!!.text.toString().trim())
        params.put("ac", accountNumberField!!.text.toString().trim())
        // Uppercasing with Locale.ROOT turns "sbin0001234" into "SBIN0001234" under any device
        // locale, including Turkish, where the default would map i to a dotted capital.
        params.put("ifsc", ifscField!!.text.toString().trim().uppercase(Locale.ROOT))
        params.put("holder", holderNameField!!.text.toString().trim())
        params.put("bank", bankNameField.text.toString().trim())
        return params
    }

    /**
     * Copies any Map into a LinkedHashMap. Overload resolution then picks the more specific
     * LinkedHashMap version below, so this does not call itself.
     */
    fun submitRequest(url: String, params: Map<String, String>, onSuccess: (Any?) -> Any?) {
        submitRequest(url, LinkedHashMap(params), onSuccess)
    }

    /**
     * Returns at once while a submission is in flight. Otherwise it disables the Next and add-fund
     * buttons, shows a dialog, and hands that dialog to both the success and error callbacks.
     */
    fun submitRequest(url: String, params: LinkedHashMap<String, String>, onSuccess: (Any?) -> Any?) {
        if (submitting) {
            return
        }
        submitting = true
        findViewById<View>(R.id.next).isEnabled = false
        findViewById<View>(R.id.show_add_fund).isEnabled = false
        val dlg = LoadingDialog(this)
        submitDialog = dlg
        dlg.show()
        val reqUrl = AppConfig.baseUrl + url
        val request: StringRequest = MapParamsRequest(params, reqUrl,
            WithdrawResponseCallback(this, onSuccess, dlg, 7),
            WithdrawErrorCallback(this, 9, dlg),
            1)
        // The tag lets onDestroy cancel this request.
        request.tag = this
        val policy = DefaultRetryPolicy(15000, 0, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT)
        request.retryPolicy = policy
        (lazyQueue.value as RequestQueue).add(request)
    }

    companion object {
        const val INITIAL_MODE = 0

        @JvmStatic
        fun finishSubmit(dlg: LoadingDialog, activity: Withdraw) {
            dlg.dismiss()
            activity.submitDialog = null
            activity.submitting = false
            if (!activity.isDestroyed) {
                activity.findViewById<View>(R.id.next).isEnabled = true
                activity.findViewById<View>(R.id.show_add_fund).isEnabled = true
            }
        }

        @JvmStatic
        fun selectMode(mode: Int, activity: Withdraw, modeIds: List<Int>) {
            for (index in modeIds.indices) {
                activity.findViewById<RadioButton>(modeIds[index]).isChecked = index == mode
            }
            activity.modeSpinner.setSelection(mode)
            activity.paytmField!!.visibility = if (mode == 0) View.VISIBLE else View.GONE
            activity.phonePeField!!.visibility = if (mode == 1) View.VISIBLE else View.GONE
            activity.bankDetailsLayout!!.visibility = if (mode == 2) View.VISIBLE else View.GONE
            activity.gPayField!!.visibility = if (mode == 3) View.VISIBLE else View.GONE
        }
    }
}
