/*
 * Runs a deposit screen. The user enters an amount, directly or through the 300, 500 and 1000
 * preset cards, adds a transaction ID and a receipt image, and submits them through listeners that
 * get this activity and its fields. Each onResume calls loadQrConfig, which resets the QR state
 * and starts a fresh "qr_config" fetch that replaces any request still running. requestId,
 * submissionConfirmed, imageFile and qrExportFile are saved in onSaveInstanceState and restored in
 * onCreate, so they survive recreation. onDestroy closes both dialogs and cancels both calls, and
 * deletes the two files only when the activity is finishing.
 */
package com.rallanix.gamatkafff.Activity

import app.dispatch.SwitchLambda
import app.tasks.DispatchTask
import okhttp3.Call
import app.market.ExtensionsApi
import androidx.appcompat.app.AlertDialog as AlertDialog2
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.app.AlertDialog
import app.listeners.AmountTextWatcher
import app.listeners.MultiActionDialogClickListener
import app.listeners.ActivityContextSupplier
import app.listeners.DialogDismissListener
import app.listeners.PaymentReceiptCancelListener
import app.listeners.PaymentReceiptClickListener
import app.listeners.MultiModeClickListener
import app.listeners.PaymentReceiptSubmitListener
import app.listeners.ForwardingClickListener
import app.listeners.ActionDispatchClickListener
import app.listeners.ReceiptImagePicker
import app.listeners.GenericClickListener

import android.app.Dialog
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.net.Uri
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.view.WindowManager
import android.view.inputmethod.InputMethodManager
import android.widget.Button
import android.widget.EditText
import android.widget.ImageView
import android.widget.ScrollView
import android.widget.TextView
import android.widget.Toast

import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback
import androidx.activity.result.ActivityResultLauncher
import android.content.Intent
import androidx.activity.result.contract.ActivityResultContracts

import com.rallanix.gamatkafff.R
import com.rallanix.gamatkafff.Utils.FundInstructions

import java.io.File
import java.util.UUID

class PaymentReceipt : AppCompatActivity() {
    @JvmField
    var imageFile: File? = null
    @JvmField
    var pendingTask: Call? = null
    var submitDialog: AlertDialog2? = null
    @JvmField
    var submissionConfirmed = false
    @JvmField
    var qrConfigRequest: Call? = null
    @JvmField
    var receiptDialog: Dialog? = null
    @JvmField
    var qrPaymentEnabled = false
    @JvmField
    var configLoaded = false
    @JvmField
    var qrExportFile: File? = null
    @JvmField
    var submitted = false
    /**
     * Both launchers are registered while the activity is being constructed, since the Activity
     * Result API needs registration before the activity starts. With CreateDocument the user
     * chooses where to create a document, the String passed to launch is the suggested name, and
     * the callback receives the new Uri or null. One ReceiptImagePicker class handles both
     * results, told apart by its second argument.
     */
    @JvmField
    val pickImageLauncher: ActivityResultLauncher<String> = registerForActivityResult(ActivityResultContracts.CreateDocument(), ReceiptImagePicker(this, 0) as ActivityResultCallback<Uri>)
    @JvmField
    val captureLauncher: ActivityResultLauncher<Intent> = registerForActivityResult(ActivityResultContracts.StartActivityForResult(), ReceiptImagePicker(this, 1) as ActivityResultCallback<ActivityResult>)
    lateinit var submit: Button
    // The same button under the name the submit listener uses.
    @JvmField
    var submitButton: Button? = null
    @JvmField
    var reviewNote: TextView? = null
    /**
     * A new random UUID is made on each construction. onCreate swaps it for the saved one after
     * recreation, so a rotation keeps the same ID.
     */
    @JvmField
    var requestId: String = UUID.randomUUID().toString()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // On an unsupported backend the activity finishes before any view is set up. submit is
        // then never initialised and reviewNote stays null, which loadQrConfig checks for.
        if (!ExtensionsApi.isBackendSupported(this)) {
            Toast.makeText(this, "Backend upgrade required", Toast.LENGTH_LONG).show()
            finish()
            return
        }
        requestId = savedInstanceState?.getString("request_id") ?: requestId
        submissionConfirmed = savedInstanceState?.getBoolean("submission_confirmed") ?: false
        // Only restore an exported QR file that lives directly in this app's cache directory
        qrExportFile = savedInstanceState?.getString("qr_export_file")?.let(::File)?.takeIf { file ->
            file.parentFile == cacheDir && file.name.startsWith("payment-qr-") && file.exists()
        }
        // A missing file leaves imageFile null, so no stale preview is set further down.
        imageFile = savedInstanceState?.getString("image")?.let(::File)?.takeIf(File::exists)
        setContentView(R.layout.activity_payment_receipt)
        FundInstructions(this, "deposit")
        findViewById<View>(R.id.btn_back).setOnClickListener(PaymentReceiptClickListener(this, 1))
        val amountInput = findViewById<EditText>(R.id.et_amount)
        val proceedButton = findViewById<Button>(R.id.btn_proceed)
        val amountError = findViewById<TextView>(R.id.tv_amount_error)

        // Proceed starts disabled. The amount watcher and the submit listener both get this
        // button, and loadQrConfig disables it again on every fetch.
        proceedButton.isEnabled = false
        amountError.setOnClickListener(PaymentReceiptClickListener(this, 0))
        // The when maps each preset to its card: 300 to cv_300, 500 to cv_500, and anything else,
        // here only 1000, to cv_1000.
        for (preset in listOf(300, 500, 1000)) {
            findViewById<View>(when (preset) {
                300 -> R.id.cv_300
                500 -> R.id.cv_500
                else -> R.id.cv_1000
            }).setOnClickListener(MultiModeClickListener(preset, 0, amountInput))
        }

        amountInput.addTextChangedListener(
            AmountTextWatcher(amountInput, this, proceedButton, amountError)
        )
        proceedButton.setOnClickListener(
            PaymentReceiptSubmitListener(amountInput, this, proceedButton, amountError)
        )

        val transactionInput = findViewById<EditText>(R.id.et_transaction_id)
        // The gallery button and the preview image share one supplier and differ only in the mode
        // passed to ForwardingClickListener (0 or 1).
        val receiptImagePicker = ActivityContextSupplier(this, 8)
        findViewById<Button>(R.id.btn_gallery).setOnClickListener(ForwardingClickListener(receiptImagePicker, 0))
        findViewById<ImageView>(R.id.iv_uploaded).setOnClickListener(ForwardingClickListener(receiptImagePicker, 1))
        reviewNote = findViewById(R.id.tv_upload_note)
        reviewNote?.text = "Payment proof is reviewed before wallet credit."
        submit = findViewById(R.id.btn_action)
        submitButton = submit
        submit.setOnClickListener(ActionDispatchClickListener(this, amountInput, transactionInput, 0))

        imageFile?.let { findViewById<ImageView>(R.id.iv_uploaded).setImageURI(Uri.fromFile(it)) }
        findViewById<View>(R.id.btn_scan_pay).setOnClickListener(
            PaymentReceiptClickListener(this, 2)
        )
        // This must come after submit is assigned, because showConfirmationDialog reads
        // submit.windowToken. It reopens the confirmation when the restored flag says it was
        // confirmed.
        if (submissionConfirmed) showConfirmationDialog()
    }

    override fun onDestroy() {
        // Both dialogs are closed before the window goes away, and both network calls are
        // cancelled.
        submitDialog?.dismiss()
        receiptDialog?.dismiss()
        qrConfigRequest?.cancel()
        pendingTask?.cancel()
        // A configuration change is not finishing, so the files are kept; their paths were saved
        // in onSaveInstanceState and are restored in onCreate.
        if (isFinishing) {
            imageFile?.delete()
            qrExportFile?.delete()
        }
        super.onDestroy()
    }

    override fun onResume() {
        super.onResume()
        loadQrConfig()
    }

    override fun onSaveInstanceState(outState: Bundle) {
        // These keys must match the ones onCreate reads: request_id, submission_confirmed,
        // qr_export_file and image.
        outState.putBoolean("submission_confirmed", submissionConfirmed)
        outState.putString("qr_export_file", qrExportFile?.absolutePath)
        outState.putString("request_id", requestId)
        outState.putString("image", imageFile?.absolutePath)
        super.onSaveInstanceState(outState)
    }

    fun loadQrConfig() {
        // Returns when onCreate exited early (reviewNote is still null) or the activity is
        // finishing.
        if (isFinishing || reviewNote == null) return
        // The receipt dialog copies QR details from the page, so it is closed before those details
        // are loaded again.
        receiptDialog?.dismiss()
        qrConfigRequest?.cancel()
        qrPaymentEnabled = false
        configLoaded = false
        findViewById<Button>(R.id.btn_proceed).isEnabled = false
        findViewById<View>(R.id.dialog_loading).visibility = View.GONE
        // The previous call was cancelled above, so only this newest request is kept for onDestroy
        // and the next reload to cancel. Its reply goes to SwitchLambda(this, 1).
        qrConfigRequest =
            ExtensionsApi.fetchConfig(
                this,
                "qr_config",
                null,
                SwitchLambda(this, 1)
            )
    }

    /**
     * Builds a larger QR view by copying from the page. The dialog layout reuses the page's view
     * IDs, so root.findViewById reads the dialog copy and plain findViewById reads the activity.
     */
    fun showReceiptDialog() {
        receiptDialog?.dismiss()
        val root = layoutInflater.inflate(R.layout.dialog_qr_payment, null)
        listOf(R.id.tv_upi_value, R.id.tv_bank_value, R.id.tv_ifsc_value).forEach {
            root.findViewById<TextView>(it).text = findViewById<TextView>(it).text
        }
        root.findViewById<ImageView>(R.id.iv_qr_large).apply {
            // The same Drawable instance is set on the dialog view, not a copy of it.
            setImageDrawable(this@PaymentReceipt.findViewById<ImageView>(R.id.iv_qr_large).drawable)
            contentDescription = this@PaymentReceipt.findViewById<ImageView>(R.id.iv_qr_large).contentDescription
        }
        val dialog = Dialog(this).apply {
            requestWindowFeature(Window.FEATURE_NO_TITLE)
            // The content is wrapped in a ScrollView so a tall layout can scroll on short screens.
            setContentView(ScrollView(this@PaymentReceipt).apply {
                isFillViewport = false
                addView(root)
            })
            setCanceledOnTouchOutside(true)
        }
        root.findViewById<Button>(R.id.btn_close_qr).setOnClickListener(
            DialogDismissListener(dialog, 3)
        )
        root.findViewById<Button>(R.id.btn_share_qr).setOnClickListener(
            GenericClickListener(this, 6, root)
        )
        dialog.show()
        // These window settings are applied after show(). Width is the smaller of 90% of screen
        // width and 420dp. For example, at 1080 px wide and density 2.75 that is min(972, 1155) =
        // 972 px.
        dialog.window?.apply {
            setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND)
            setDimAmount(0.65f)
            val metrics = resources.displayMetrics
            setLayout(
                minOf((metrics.widthPixels * 0.9f).toInt(), (420 * metrics.density).toInt()),
                ViewGroup.LayoutParams.WRAP_CONTENT
            )
            // decorView.post runs the task later on the UI thread, after the calls already queued
            // there, and gives it the same metrics.
            decorView.post(DispatchTask(this, 11, metrics))
        }
        // Stored so that loadQrConfig, a later showReceiptDialog and onDestroy can dismiss it.
        receiptDialog = dialog
    }

    fun showConfirmationDialog() {
        // Never shows on a finishing or destroyed activity, and never adds a second dialog while
        // one is already open.
        if (isFinishing || isDestroyed || submitDialog?.isShowing == true) return
        (getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager)
            .hideSoftInputFromWindow(submit.windowToken, 0)
        val builder = AlertDialog.Builder(this)
        builder.setTitle(R.string.deposit_submitted_title)
        builder.setMessage(builder.context.getText(R.string.deposit_submitted_message))
        builder.setPositiveButton(android.R.string.ok, MultiActionDialogClickListener(this, 2))
        builder.setOnCancelListener(PaymentReceiptCancelListener(this))
        // builder.show() returns the AlertDialog it built. Keeping it is what makes the isShowing
        // guard and the dismiss in onDestroy work.
        submitDialog = builder.show()
    }

    companion object {
        // Read and dropped by the listeners.
        const val DEFAULT_VALUE = 0
    }
}
