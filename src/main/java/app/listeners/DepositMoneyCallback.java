/*
 * Serves as the deposit screen's callback for several sources: a string Task whose result becomes
 * the pending message, a Volley string response carrying the wallet balance and slider images,
 * Volley errors handled by type code, and the result returned by the UPI payment app. The UPI path
 * collects the reply from the result intent's extras and its data string, merges both into one
 * parameter map, and derives a status from it. It then either clears the pending deposit or writes
 * the reply fields onto the pending request, saves it and asks for a payment status check. Every
 * path reads or writes fields of the same DepositMoney instance.
 */
package app.listeners;

import android.content.Intent;
import android.os.BaseBundle;
import android.util.Log;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;
import dialogs.LoadingDialog;

import kotlin.ResultKt;
import com.rallanix.gamatkafff.Activity.DepositMoney;
import com.rallanix.gamatkafff.R;
import com.rallanix.gamatkafff.autoimageslider.SliderView;

import upi.UpiResult;
import upi.UpiStatus;

import upi.UpiReplyFields;

import kotlin.jvm.internal.Intrinsics;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;

import app.lock.AppConfig;
import app.lock.SettingsBundle;

import kotlin.text.StringsKt;

import com.android.volley.VolleyError;
import com.android.volley.Response.ErrorListener;
import com.android.volley.Response.Listener;

import java.net.URLDecoder;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;

import org.json.JSONArray;
import org.json.JSONObject;

public final class DepositMoneyCallback implements Listener<String>, ErrorListener, ActivityResultCallback, OnCompleteListener<String> {
    /**
     * Only onErrorResponse branches on this; onComplete, onResponse and onActivityResult behave
     * the same for every type.
     */
    public final int type;
    public final DepositMoney activity;

    public DepositMoneyCallback(DepositMoney depositMoney, int type) {
        this.type = type;
        this.activity = depositMoney;
    }

    @Override // com.google.android.gms.tasks.OnCompleteListener
    public final void onComplete(Task<String> task) {
        DepositMoney activity = this.activity;
        Intrinsics.checkNotNullParameter(task, "task");
        // A failed task stores an empty string instead of null, so pendingMessage is a non-null
        // string after this runs.
        String result = task.isSuccessful() ? (String) task.getResult() : null;
        activity.pendingMessage = result == null ? "" : result;
    }

    @Override
    public final void onResponse(String response) {
        DepositMoney activity = this.activity;
        try {
            // Any JSON error, such as a missing wallet key, is rethrown unchecked through
            // sneakyThrow rather than shown to the user.
            JSONObject json = new JSONObject(response);
            // An expired session carries no wallet; getString below would throw on the main thread.
            if (json.has("nosession")) {
                Toast.makeText(activity, "You are not authorized to use this, please login again", Toast.LENGTH_LONG).show();
                return;
            }
            Log.d("img", json.getString("wallet"));
            View balanceView = activity.findViewById(R.id.wallet_balance_price);
            Intrinsics.checkNotNull(balanceView);
            ((TextView) balanceView).setText(json.getString("wallet"));
            if (json.has("images")) {
                // A new adapter is built for each response, so slides from an earlier response are
                // not carried over.
                activity.sliderAdapter = new ItemListAdapter(activity);
                JSONArray images = json.getJSONArray("images");
                // 0 is View.VISIBLE and 8 is View.GONE, so an empty images array hides the slider.
                activity.getSliderView().setVisibility(images.length() > 0 ? 0 : 8);
                int length = images.length();
                for (int index = 0; index < length; index++) {
                    JSONObject image = images.getJSONObject(index);
                    SettingsBundle settingsBundle = new SettingsBundle();
                    // Image paths are relative to the server's admin folder, e.g. image "a.png"
                    // becomes baseUrl + "admin/a.png".
                    settingsBundle.label = AppConfig.baseUrl + "admin/" + image.getString("image");
                    settingsBundle.extra = image.getString("data");
                    String string = image.getString("refer");
                    settingsBundle.value = string;
                    // Only market slides carry schedule data; the five keys are copied as strings,
                    // and getString throws if any of them is absent.
                    if (Intrinsics.areEqual(string, "market")) {
                        HashMap entries = new HashMap();
                        entries.put("market", image.getString("market"));
                        entries.put("is_open", image.getString("is_open"));
                        entries.put("is_close", image.getString("is_close"));
                        entries.put("open_time", image.getString("open_time"));
                        entries.put("close_time", image.getString("close_time"));
                        settingsBundle.entries = entries;
                    }
                    ItemListAdapter imageSliderAdapter = activity.sliderAdapter;
                    Intrinsics.checkNotNull(imageSliderAdapter);
                    imageSliderAdapter.items.add(settingsBundle);
                    // The adapter is refreshed after each add, but it is attached to the slider
                    // only once, after the loop.
                    imageSliderAdapter.refresh();
                }
                SliderView sliderView = activity.getSliderView();
                ItemListAdapter imageSliderAdapter2 = activity.sliderAdapter;
                Intrinsics.checkNotNull(imageSliderAdapter2);
                sliderView.setSliderAdapter(imageSliderAdapter2);
                return;
            }
            // A response with no images key at all also hides the slider.
            activity.getSliderView().setVisibility(View.GONE);
        } catch (Throwable th) {
            throw sneakyThrow(th);
        }
    }

    @Override
    public final void onErrorResponse(VolleyError error) {
        int type = this.type;
        DepositMoney activity = this.activity;
        // Type 3 clears the in-flight flag and needs a non-null loading dialog; type 1 logs the
        // error, tolerates a null dialog and leaves requestInFlight unchanged; any other type
        // clears the flag, dismisses the dialog and offers a retry dialog.
        switch (type) {
            case 3:
                activity.requestInFlight = false;
                LoadingDialog loadingDialog = activity.loadingDialog;
                Intrinsics.checkNotNull(loadingDialog);
                loadingDialog.dismiss();
                Toast.makeText(activity, "Check your internet connection", Toast.LENGTH_SHORT).show();
                return;
            case 1:
                error.printStackTrace();
                LoadingDialog loadingDialog2 = activity.loadingDialog;
                if (loadingDialog2 != null) {
                    loadingDialog2.dismiss();
                }
                Toast.makeText(activity, "Check your internet connection", Toast.LENGTH_SHORT).show();
                return;
            default:
                activity.requestInFlight = false;
                LoadingDialog loadingDialog3 = activity.loadingDialog;
                Intrinsics.checkNotNull(loadingDialog3);
                loadingDialog3.dismiss();
                activity.showRetryDialog();
                return;
        }
    }

    @Override // androidx.activity.result.ActivityResultCallback
    public final void onActivityResult(Object result) {
        try {
            ActivityResult upiPaymentResult = (ActivityResult) result;
            DepositMoney activity = this.activity;
            // Cleared before anything else, so a new payment can start whatever the outcome, even
            // when nothing is pending.
            activity.requestInFlight = false;
            JSONObject pending = activity.pendingRequest;
            // With no pending request the result is dropped: nothing is cleared, saved or shown.
            if (pending != null) {
                Intent data = upiPaymentResult.getData();
                // The amount comes from the pending request, not from the UPI reply.
                String amount = pending.optString("amount");
                Intrinsics.checkNotNullExpressionValue(amount, "optString(...)");
                UpiResult upiResult = null;
                if (data != null) {
                    // Starts as FAILURE; the status switch below replaces it except for the cancel
                    // and failure words, which keep this value.
                    UpiStatus upiStatus = UpiStatus.FAILURE;
                    LinkedHashMap extrasByKey = new LinkedHashMap();
                    try {
                        BaseBundle extras = data.getExtras();
                        // Only String-valued extras are kept. An error while reading the bundle is
                        // swallowed, and whatever was collected before it stays in the map.
                        if (extras != null) {
                            for (String extraKey : extras.keySet()) {
                                Object extraValue = extras.get(extraKey);
                                if (extraValue instanceof String) {
                                    extrasByKey.put(extraKey, (String) extraValue);
                                }
                            }
                        }
                    } catch (Throwable th) {
                        ResultKt.createFailure(th);
                    }
                    Iterator it = extrasByKey.entrySet().iterator();
                    Map.Entry responseEntry;
                    // Finds the first extra whose key is response in any letter case, e.g.
                    // RESPONSE or Response.
                    while (true) {
                        if (!it.hasNext()) {
                            responseEntry = null;
                            break;
                        }
                        Map.Entry entry = (Map.Entry) it.next();
                        if (StringsKt.equals((String) entry.getKey(), "response", true)) {
                            responseEntry = entry;
                            break;
                        }
                    }
                    String replyText = responseEntry != null ? (String) responseEntry.getValue() : null;
                    // When there is no response extra, the intent's data string is parsed instead.
                    if (replyText == null) {
                        replyText = data.getDataString();
                    }
                    LinkedHashMap replyParams = new LinkedHashMap();
                    if (replyText != null) {
                        List<String> replyPairs = StringsKt.split(StringsKt.substringAfter(StringsKt.take(replyText, 8192), '?', StringsKt.take(replyText, 8192)), new char[]{'&'}, false, 0);
                        for (String pair : replyPairs) {
                            // Splits at the first '=' only, so a value may itself contain '='. A
                            // pair with no '=' is skipped, and a pair that fails URL decoding is
                            // dropped without affecting the others.
                            List pairParts = StringsKt.split(pair, new char[]{'='}, false, 2);
                            if (pairParts.size() == 2) {
                                try {
                                    UpiReplyFields.putParam(replyParams, URLDecoder.decode((String) pairParts.get(0), "UTF-8"), URLDecoder.decode((String) pairParts.get(1), "UTF-8"));
                                } catch (Throwable th2) {
                                    ResultKt.createFailure(th2);
                                }
                            }
                        }
                    }
                    // The remaining extras are merged after the parsed reply, and the response
                    // extra is skipped because its text has already been parsed above.
                    for (Map.Entry extra : (Set<Map.Entry>) extrasByKey.entrySet()) {
                        String extraName = (String) extra.getKey();
                        String extraText = (String) extra.getValue();
                        if (!StringsKt.equals(extraName, "response", true)) {
                            UpiReplyFields.putParam(replyParams, extraName, extraText);
                        }
                    }
                    String replyTransactionId = UpiReplyFields.firstValue(replyParams, "", "transactionId");
                    String replyBankReference = UpiReplyFields.firstValue(replyParams, "ApprovalRefNo", "approvalReferenceNumber", "", "", "bankReference");
                    String replyReference = UpiReplyFields.firstValue(replyParams, "", "transactionRefId", "transactionReferenceId", "");
                    String replyStatus = UpiReplyFields.firstValue(replyParams, "status");
                    String statusName = null;
                    if (replyStatus != null) {
                        Locale ROOT = Locale.ROOT;
                        Intrinsics.checkNotNullExpressionValue(ROOT, "ROOT");
                        // Uses Locale.ROOT so matching does not depend on the device language,
                        // e.g. "Success" becomes SUCCESS.
                        String upperCase = replyStatus.toUpperCase(ROOT);
                        Intrinsics.checkNotNullExpressionValue(upperCase, "toUpperCase(...)");
                        statusName = upperCase;
                    }
                    UpiStatus unknownStatus = UpiStatus.UNKNOWN;
                    if (statusName != null) {
                        // Maps SUBMITTED, PENDING and PROCESSING to SUBMITTED, and SUCCESS and
                        // SUCCEEDED to SUCCESS. CANCELED, CANCELLED, FAILED and FAILURE keep
                        // FAILURE. Any other word, or a missing status, becomes UNKNOWN.
                        switch (statusName) {
                            case "SUBMITTED":
                            case "PENDING":
                            case "PROCESSING":
                                upiStatus = UpiStatus.SUBMITTED;
                                break;
                            case "SUCCESS":
                            case "SUCCEEDED":
                                upiStatus = UpiStatus.SUCCESS;
                                break;
                            case "CANCELED":
                            case "FAILED":
                            case "FAILURE":
                            case "CANCELLED":
                                break;
                            default:
                                upiStatus = unknownStatus;
                                break;
                        }
                    } else {
                        upiStatus = unknownStatus;
                    }
                    String replyResponseCode = UpiReplyFields.firstValue(replyParams, "responseCode");
                    // A result is built unless the status is UNKNOWN and all three references are
                    // null, so an empty or unrecognised reply leaves upiResult null.
                    if (upiStatus != unknownStatus || replyTransactionId != null || replyBankReference != null || replyReference != null) {
                        upiResult = new UpiResult(replyTransactionId, replyResponseCode, replyBankReference, upiStatus, replyReference, amount);
                    }
                }
                // A null result covers both a missing result intent and an unrecognised reply;
                // either way the pending deposit is cleared.
                if (upiResult == null) {
                    activity.clearPending();
                    Toast.makeText(activity, "Payment not confirmed by the UPI app. If money was debited, contact support before paying again.", Toast.LENGTH_LONG).show();
                    return;
                }
                UpiStatus resultStatus = upiResult.status;
                // Only an explicit failure stops here; SUCCESS, SUBMITTED, and UNKNOWN with a
                // reference all go on to the status check.
                if (resultStatus == UpiStatus.FAILURE) {
                    activity.clearPending();
                    Toast.makeText(activity, "Payment was not successful. If money was debited, contact support before retrying.", Toast.LENGTH_LONG).show();
                    return;
                }
                // Missing reply fields are stored as empty strings, so every key is present on the
                // request.
                JSONObject pendingRequest = activity.pendingRequest;
                if (pendingRequest != null) {
                    String transactionId = upiResult.transactionId;
                    pendingRequest.put("upi_transaction_id", transactionId == null ? "" : transactionId);
                    String bankReference = upiResult.bankReference;
                    pendingRequest.put("bank_reference", bankReference == null ? "" : bankReference);
                    String responseReference = upiResult.responseReference;
                    pendingRequest.put("response_reference", responseReference == null ? "" : responseReference);
                    String responseCode = upiResult.responseCode;
                    pendingRequest.put("response_code", responseCode == null ? "" : responseCode);
                    // Stores the enum name, e.g. SUBMITTED, as the status reported by the app.
                    pendingRequest.put("reported_status", resultStatus.name());
                    // savePending runs after all reply fields are written and before
                    // checkPaymentStatus starts.
                    activity.savePending();
                    activity.checkPaymentStatus();
                }
            }
        } catch (Throwable th) {
            throw sneakyThrow(th);
        }
    }

    // Rethrows checked exceptions unchanged without declaring them
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to the type variable is erased, so nothing is checked at run time and the
        // original throwable propagates unchanged. The RuntimeException return type only lets
        // callers write throw sneakyThrow(th).
        throw (T) thrown;
    }
}
