/*
 * Handles the reply to a payment QR request: it resets the generate button, then shows an error or
 * checks the returned JSON before displaying the QR. The UPI link must have scheme upi, host pay
 * and currency INR, its payee must equal the JSON upi field, and both its am parameter and the
 * JSON amount must equal expectedAmount. If all checks pass, it fills the receipt's views, shows
 * the dialog and hides the keyboard; any failure shows the retry message.
 */
package app.listeners

import app.support.QrCodeImage
import android.net.Uri
import android.view.inputmethod.InputMethodManager
import android.widget.Button
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView

import com.rallanix.gamatkafff.Activity.PaymentReceipt
import com.rallanix.gamatkafff.R

import java.math.BigDecimal

import com.google.gson.JsonObject

class PaymentQrCallback(
    private val generateButton: Button,
    private val receipt: PaymentReceipt,
    private val statusText: TextView,
    private val expectedAmount: String,
    private val amountInput: EditText
) : (JsonObject?, String?) -> Unit {
    override fun invoke(json: JsonObject?, errorMessage: String?) {
        generateButton.isEnabled = receipt.qrPaymentEnabled
        generateButton.text = "Generate payment QR"
        // A message or a missing body each count as failure, and the message is shown when
        // present.
        if (errorMessage != null || json == null) {
            statusText.text = errorMessage ?: "Unable to generate QR. Please retry."
            return
        }
        try {
            val upiLink = json.get("uri").asString
            val uri = Uri.parse(upiLink)
            val amount = json.get("amount").asString
            require(uri.scheme == "upi" && uri.host == "pay" && uri.getQueryParameter("cu") == "INR")
            require(uri.getQueryParameter("pa") == json.get("upi").asString)
            val requestedAmount = uri.getQueryParameter("am")
            // compareTo ignores scale, so an am of 100.0 matches an expected 100, which BigDecimal
            // equals would reject.
            require(requestedAmount != null && BigDecimal(requestedAmount).compareTo(BigDecimal(expectedAmount)) == 0)
            require(BigDecimal(amount).compareTo(BigDecimal(expectedAmount)) == 0)
            // Only show the QR if the entered amount still matches the requested one
            if (amountInput.text.toString().trim() == expectedAmount) {
                val qrImageView = receipt.findViewById<ImageView>(R.id.qrImageView)
                qrImageView.setImageBitmap(QrCodeImage.create(receipt, upiLink))
                qrImageView.contentDescription = "UPI QR for ₹$amount to ${json.get("brand").asString}"
                receipt.findViewById<TextView>(R.id.payeeName).text = json.get("brand").asString
                receipt.findViewById<TextView>(R.id.amountValue).text = "₹$amount"
                receipt.findViewById<TextView>(R.id.upiValue).text = json.get("upi").asString
                receipt.showReceiptDialog()
                statusText.text = "QR ready for ₹$amount. Changing the amount clears this QR."
                (receipt.getSystemService("input_method") as InputMethodManager)
                    .hideSoftInputFromWindow(amountInput.windowToken, 0)
            }
        } catch (e: Exception) {
            statusText.text = "Unable to generate QR. Please retry."
        }
    }
}
