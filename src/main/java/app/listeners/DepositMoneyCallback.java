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
        String result = task.isSuccessful() ? (String) task.getResult() : null;
        activity.pendingMessage = result == null ? "" : result;
    }

    @Override
    public final void onResponse(String response) {
        DepositMoney activity = this.activity;
        try {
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
                activity.sliderAdapter = new ItemListAdapter(activity);
                JSONArray images = json.getJSONArray("images");
                activity.getSliderView().setVisibility(images.length() > 0 ? 0 : 8);
                int length = images.length();
                for (int index = 0; index < length; index++) {
                    JSONObject image = images.getJSONObject(index);
                    SettingsBundle settingsBundle = new SettingsBundle();
                    settingsBundle.label = AppConfig.baseUrl + "admin/" + image.getString("image");
                    settingsBundle.extra = image.getString("data");
                    String string = image.getString("refer");
                    settingsBundle.value = string;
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
                    imageSliderAdapter.refresh();
                }
                SliderView sliderView = activity.getSliderView();
                ItemListAdapter imageSliderAdapter2 = activity.sliderAdapter;
                Intrinsics.checkNotNull(imageSliderAdapter2);
                sliderView.setSliderAdapter(imageSliderAdapter2);
                return;
            }
            activity.getSliderView().setVisibility(View.GONE);
        } catch (Throwable th) {
            throw sneakyThrow(th);
        }
    }

    @Override
    public final void onErrorResponse(VolleyError error) {
        int type = this.type;
        DepositMoney activity = this.activity;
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
    public final void onActivityResult(Object obj) {
        try {
            ActivityResult upiPaymentResult = (ActivityResult) obj;
            DepositMoney activity = this.activity;
            activity.requestInFlight = false;
            JSONObject jSONObject = activity.pendingRequest;
            if (jSONObject != null) {
                Intent data = upiPaymentResult.getData();
                String optString = jSONObject.optString("amount");
                Intrinsics.checkNotNullExpressionValue(optString, "optString(...)");
                UpiResult upiResult = null;
                if (data != null) {
                    UpiStatus upiStatus = UpiStatus.FAILURE;
                    LinkedHashMap linkedHashMap = new LinkedHashMap();
                    try {
                        BaseBundle extras = data.getExtras();
                        if (extras != null) {
                            for (String str : extras.keySet()) {
                                Object obj2 = extras.get(str);
                                if (obj2 instanceof String) {
                                    linkedHashMap.put(str, (String) obj2);
                                }
                            }
                        }
                    } catch (Throwable th) {
                        ResultKt.createFailure(th);
                    }
                    Iterator it = linkedHashMap.entrySet().iterator();
                    Map.Entry responseEntry;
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
                    String str2 = responseEntry != null ? (String) responseEntry.getValue() : null;
                    if (str2 == null) {
                        str2 = data.getDataString();
                    }
                    LinkedHashMap linkedHashMap2 = new LinkedHashMap();
                    if (str2 != null) {
                        List<String> listSplitToList = StringsKt.split(StringsKt.substringAfter(StringsKt.take(str2, 8192), '?', StringsKt.take(str2, 8192)), new char[]{'&'}, false, 0);
                        for (String str3 : listSplitToList) {
                            List listSplitToList2 = StringsKt.split(str3, new char[]{'='}, false, 2);
                            if (listSplitToList2.size() == 2) {
                                try {
                                    UpiReplyFields.putParam(linkedHashMap2, URLDecoder.decode((String) listSplitToList2.get(0), "UTF-8"), URLDecoder.decode((String) listSplitToList2.get(1), "UTF-8"));
                                } catch (Throwable th2) {
                                    ResultKt.createFailure(th2);
                                }
                            }
                        }
                    }
                    for (Map.Entry entry2 : (Set<Map.Entry>) linkedHashMap.entrySet()) {
                        String str4 = (String) entry2.getKey();
                        String str5 = (String) entry2.getValue();
                        if (!StringsKt.equals(str4, "response", true)) {
                            UpiReplyFields.putParam(linkedHashMap2, str4, str5);
                        }
                    }
                    String strFirstValue = UpiReplyFields.firstValue(linkedHashMap2, "", "transactionId");
                    String strFirstValue2 = UpiReplyFields.firstValue(linkedHashMap2, "ApprovalRefNo", "approvalReferenceNumber", "", "", "bankReference");
                    String strFirstValue3 = UpiReplyFields.firstValue(linkedHashMap2, "", "transactionRefId", "transactionReferenceId", "");
                    String strFirstValue4 = UpiReplyFields.firstValue(linkedHashMap2, "status");
                    String statusName = null;
                    if (strFirstValue4 != null) {
                        Locale ROOT = Locale.ROOT;
                        Intrinsics.checkNotNullExpressionValue(ROOT, "ROOT");
                        String upperCase = strFirstValue4.toUpperCase(ROOT);
                        Intrinsics.checkNotNullExpressionValue(upperCase, "toUpperCase(...)");
                        statusName = upperCase;
                    }
                    UpiStatus upiStatus2 = UpiStatus.UNKNOWN;
                    if (statusName != null) {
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
                                upiStatus = upiStatus2;
                                break;
                        }
                    } else {
                        upiStatus = upiStatus2;
                    }
                    String strFirstValue5 = UpiReplyFields.firstValue(linkedHashMap2, "responseCode");
                    if (upiStatus != upiStatus2 || strFirstValue != null || strFirstValue2 != null || strFirstValue3 != null) {
                        upiResult = new UpiResult(strFirstValue, strFirstValue5, strFirstValue2, upiStatus, strFirstValue3, optString);
                    }
                }
                if (upiResult == null) {
                    activity.clearPending();
                    Toast.makeText(activity, "Payment not confirmed by the UPI app. If money was debited, contact support before paying again.", Toast.LENGTH_LONG).show();
                    return;
                }
                UpiStatus upiStatus3 = upiResult.status;
                if (upiStatus3 == UpiStatus.FAILURE) {
                    activity.clearPending();
                    Toast.makeText(activity, "Payment was not successful. If money was debited, contact support before retrying.", Toast.LENGTH_LONG).show();
                    return;
                }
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
                    pendingRequest.put("reported_status", upiStatus3.name());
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
        throw (T) thrown;
    }
}
