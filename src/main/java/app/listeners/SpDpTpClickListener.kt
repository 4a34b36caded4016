/*
 * Drives the bet-entry screen of the SpDpTp activity. Action codes 0 to 2 switch the entry mode, 3
 * turns the selected digits and the typed amount into draft rows, 4 submits all drafts, and any
 * other code closes the screen. Drafts live in three parallel lists on the activity: firstList
 * holds numbers, secondList amounts and thirdList the session, and index i of each list describes
 * the same bet. Action 3 appends to these lists and recomputes selectedCount as their total.
 * Action 4 checks that total against the stored wallet, then joins the lists into comma-separated
 * request fields.
 */
package app.listeners

import android.app.AlertDialog
import android.content.Context
import android.text.TextUtils
import android.util.Log
import android.view.View
import android.view.inputmethod.InputMethodManager
import dialogs.LoadingDialog
import androidx.recyclerview.widget.GridLayoutManager
import app.market.DigitAdapter
import app.lock.AppConfig
import com.android.volley.toolbox.Volley
import com.android.volley.DefaultRetryPolicy
import com.rallanix.gamatkafff.Activity.SpDpTp
import java.util.regex.Pattern

class SpDpTpClickListener(
    private val activity: SpDpTp,
    private val action: Int,
) : View.OnClickListener {

    override fun onClick(v: View?) {
        when (action) {
            0 -> activity.selectMode(0)
            1 -> activity.selectMode(1)
            2 -> activity.selectMode(2)
            3 -> {
                val selectedDigits = activity.betNumbers
                val firstDigits = activity.firstList
                val secondDigits = activity.secondList
                val thirdDigits = activity.thirdList

                // Nothing is added until at least one digit has been chosen, and the error shows
                // on the digit input.
                if (selectedDigits.isEmpty()) {
                    activity.firstInput.error = "Enter a digit and choose a Pana family"
                } else {
                    val amountStr = activity.secondInput.text.toString()
                    // min bid
                    val digit_min_val: Int = AppConfig.minAmount
                    // max bid
                    val digit_max_val: Int = AppConfig.maxAmount

                    // Digits only, so signs, spaces and decimals fail; toIntOrNull then rejects
                    // values too large for Int, such as twelve nines, which the pattern alone
                    // accepts.
                    val mintcheck = "[0-9]+"
                    val pattern = Pattern.compile(mintcheck)
                    val matcher = pattern.matcher(amountStr)

                    val amount_val: Int?

                    if (matcher.matches()) {
                        val aip: Int? = amountStr.toIntOrNull()
                        if (aip != null) {
                            val amt_value: Int = aip
                            // The limits are inclusive, so an amount equal to minAmount or
                            // maxAmount is accepted.
                            if (digit_min_val <= amt_value && amt_value <= digit_max_val) {
                                amount_val = amt_value
                            } else {
                                amount_val = null
                            }
                        } else {
                            amount_val = null
                        }
                    } else {
                        amount_val = null
                    }

                    if (amount_val == null) {
                        activity.secondInput.error = "Enter amount between $digit_min_val - $digit_max_val"
                    } else {
                        activity.firstInput.error = null
                        activity.secondInput.error = null

                        // Every selected digit gets the same amount, and rows are appended to the
                        // existing lists rather than replacing them, so earlier drafts stay. The
                        // raw text is stored, so "050" is kept as typed.
                        for (index in selectedDigits.indices) {
                            firstDigits.add(selectedDigits[index])
                            Log.e("amountt1", activity.secondInput.text.toString())
                            secondDigits.add(activity.secondInput.text.toString())

                            // Jodi bets carry an empty session; otherwise pendingIndex 0 means
                            // OPEN and any other value means CLOSE.
                            if (activity.game == "jodi") {
                                thirdDigits.add("")
                            } else if (activity.pendingIndex == 0) {
                                thirdDigits.add("OPEN")
                            } else {
                                thirdDigits.add("CLOSE")
                            }
                        }

                        val removeListener = activity::removeDraft
                        // A new adapter is built over the same three lists on each add, with the
                        // activity's removeDraft passed as its callback.
                        val resultAdapter = DigitAdapter(
                            activity,
                            firstDigits,
                            secondDigits,
                            thirdDigits,
                            removeListener
                        )

                        activity.resultList.layoutManager = GridLayoutManager(activity, 1)
                        activity.resultList.adapter = resultAdapter

                        if (thirdDigits.size > 0) {
                            activity.resultLayout.visibility = View.VISIBLE
                        } else {
                            activity.resultLayout.visibility = View.GONE
                        }

                        // The total is rebuilt from every amount in secondList, not just the new
                        // rows: amounts "50" and "100" give 150. Each entry added here parses
                        // because it passed the digit and range checks above.
                        activity.selectedCount = 0
                        for (index in secondDigits.indices) {
                            activity.selectedCount += secondDigits[index].toString().toInt()
                        }

                        activity.totalField.setText("" + activity.selectedCount)
                        activity.firstInput.setText("")
                        activity.secondInput.setText("")

                        // The keyboard is hidden for the windows of both inputs, whichever of them
                        // had focus.
                        var inputManager = activity.getSystemService(
                            Context.INPUT_METHOD_SERVICE
                        ) as InputMethodManager
                        inputManager.hideSoftInputFromWindow(activity.firstInput.windowToken, 0)

                        inputManager = activity.getSystemService(
                            Context.INPUT_METHOD_SERVICE
                        ) as InputMethodManager
                        inputManager.hideSoftInputFromWindow(activity.secondInput.windowToken, 0)
                    }
                }
            }
            4 -> {
                // Submitting does nothing while there are no drafts.
                if (activity.firstList.size > 0) {
                    // a missing or unreadable wallet value counts as 0
                    val totalBalance: Int = if (activity.selectedCount <= (
                            activity.prefs.getString("wallet", "0")?.toIntOrNull() ?: 0
                        )
                    ) 1 else 0
                    if (totalBalance == 1) {
                        activity.numbersText = ""
                        activity.amountsText = ""
                        activity.sessionsText = ""
                        // The lists are joined in the same order, so position k in each string
                        // refers to the same bet, for example numbers "123,456" with amounts
                        // "50,100".
                        activity.numbersText = TextUtils.join(",", activity.firstList)
                        activity.amountsText = TextUtils.join(",", activity.secondList)
                        activity.sessionsText = TextUtils.join(",", activity.thirdList)
                        activity.loadingDialog = LoadingDialog(activity).apply { show() }
                        // Unlike login, a fresh request queue is created for every submission,
                        // with the same 15-second, no-retry policy.
                        Volley.newRequestQueue(activity.applicationContext).add(
                            ParamsBuilder(
                                activity,
                                activity.heading,
                                SpDpTpResponseCallback(activity),
                                SpDpTpResponseCallback(activity),
                                10
                            ).apply {
                                retryPolicy = DefaultRetryPolicy(
                                    15000,
                                    0,
                                    DefaultRetryPolicy.DEFAULT_BACKOFF_MULT
                                )
                            }
                        )
                    } else {
                        val builder = AlertDialog.Builder(activity)
                        builder.setMessage("You don't have enough wallet balance to place this bet, Recharge your wallet to play")
                        builder.setCancelable(true)
                        builder.setNegativeButton(
                            "Close",
                            DialogCancelListener(5)
                        )
                        builder.create().show()
                    }
                }
            }
            else -> activity.finish()
        }
    }
}
