/*
 * Handles clicks on the Withdraw screen using the kind set at construction. Kind 0 validates and
 * submits a withdrawal, kind 1 submits the payment mode, kind 2 closes the screen, and any other
 * kind opens the store URL. A withdrawal keeps a request id per mobile number in the "matka"
 * preferences, next to a SHA-256 fingerprint of the fields that matter for the chosen mode.
 * Resubmitting identical details therefore reuses the same id, and WithdrawSuccessHandler removes
 * both entries on success.
 */
package app.listeners;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.view.View;

import app.coroutines.UiCallbackAction;
import app.lock.AppConfig;
import app.market.ResultMapper;
import java.util.Objects;
import kotlin.text.Charsets;
import kotlin.collections.MapsKt;
import com.rallanix.gamatkafff.Activity.Withdraw;
import com.rallanix.gamatkafff.R;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.Map;
import java.util.NoSuchElementException;
import java.util.Set;
import java.util.TreeMap;
import java.util.UUID;

import kotlin.collections.ArraysKt;
import kotlin.text.StringsKt;
import kotlin.collections.CollectionsKt;
import kotlin.collections.SetsKt;

/**
 * Click handler for {@link Withdraw}'s views. Switch on {@code kind}:
 * 0 = submit withdrawal (with idempotent request id), 1 = submit payment mode, 2 = back,
 * other = open link.
 */
public final class WithdrawClickHandler implements View.OnClickListener {
    public final int kind;
    public final Withdraw activity;

    public WithdrawClickHandler(Withdraw activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public final void onClick(View v) {
        switch (kind) {
        case 0:
            // While submitting is set, the click does nothing.
            if (!activity.submitting) {
                // The trimmed text must parse as an int above zero; "12.5", "abc" or a value
                // beyond int range yields null and gets the invalid-coins error.
                Integer coins = StringsKt.toIntOrNull(StringsKt.trim(activity.amount.getText().toString()).toString());
                if (coins != null && coins.intValue() > 0) {
                    if (activity.validateFields()) {
                        // The minimum is the stored min_withdraw string, which defaults to 1000,
                        // so 500 coins are rejected with an error on the amount field. A
                        // non-numeric stored value makes parseInt throw.
                        if (coins.intValue() < Integer.parseInt(activity.getSharedPreferences("matka", Context.MODE_PRIVATE).getString("min_withdraw", "1000"))) {
                            activity.amount.setError("coins must be more than " + activity.getSharedPreferences("matka", Context.MODE_PRIVATE).getString("min_withdraw", "" + AppConfig.minWithdraw));
                        } else {
                            Map<String, String> data = activity.collectParams();
                            data.put("amount", StringsKt.trim(activity.amount.getText().toString()).toString());
                            SharedPreferences prefs = activity.getSharedPreferences("matka", Context.MODE_PRIVATE);
                            Set<String> endpointKeys;
                            // The mode picks which detail keys go into the fingerprint: Bank adds
                            // bank, ac, ifsc and holder, Phonepe and GPay add one key each, and
                            // any other or missing mode (String.valueOf gives "null") falls back
                            // to paytm.
                            switch (String.valueOf(data.get("mode"))) {
                            case "Phonepe":
                                endpointKeys = SetsKt.setOf("phonepe");
                                break;
                            case "GPay":
                                endpointKeys = SetsKt.setOf("gpay");
                                break;
                            case "Bank":
                                endpointKeys = SetsKt.setOf(new String[]{"bank", "ac", "ifsc", "holder"});
                                break;
                            default:
                                endpointKeys = SetsKt.setOf("paytm");
                                break;
                            }
                            // mobile, mode and amount are fingerprinted for every mode.
                            Collection<String> baseKeys = SetsKt.setOf(new String[]{"mobile", "mode", "amount"});
                            LinkedHashSet<String> allowedKeys = new LinkedHashSet<>(MapsKt.mapCapacity(endpointKeys.size() + baseKeys.size()));
                            allowedKeys.addAll(endpointKeys);
                            CollectionsKt.addAll(allowedKeys, baseKeys);
                            MessageDigest digest;
                            try {
                                digest = MessageDigest.getInstance("SHA-256");
                            } catch (NoSuchAlgorithmException e) {
                                // SHA-256 is a standard MessageDigest algorithm, so this branch
                                // only rethrows the checked exception.
                                throw sneakyThrow(e);
                            }
                            LinkedHashMap<String, String> filteredData = new LinkedHashMap<>();
                            for (Map.Entry<String, String> entry : data.entrySet()) {
                                if (allowedKeys.contains(entry.getKey())) {
                                    filteredData.put(entry.getKey(), entry.getValue());
                                }
                            }
                            // Copying into a TreeMap sorts the keys, so the same fields always
                            // give the same string and hash; for example, {mode=Bank, amount=500}
                            // is hashed as "{amount=500, mode=Bank}".
                            byte[] digestBytes = new TreeMap<>(filteredData).toString().getBytes(Charsets.UTF_8);
                            byte[] digestResult = digest.digest(digestBytes);
                            // ResultMapper(14) formats each digest byte, and the pieces are joined
                            // with no separator into new_hash.
                            String new_hash = ArraysKt.joinToString(digestResult, "", "", "", -1, "...", new ResultMapper(14));
                            Object mobileValue = data.get("mobile");
                            // The id is stored per mobile number; a map without a mobile key ends
                            // in NoSuchElementException instead.
                            if (mobileValue != null || data.containsKey("mobile")) {
                                String keyPrefix = "withdraw_pending_" + (String) mobileValue;
                                String idKey = keyPrefix;
                                String hashKey = keyPrefix + "_hash";
                                String newRequestKey;
                                // Reuse the pending request id while the relevant fields are unchanged.
                                if (Objects.equals(prefs.getString(hashKey, ""), new_hash)) {
                                    newRequestKey = prefs.getString(idKey, null);
                                    // Even when the hash matches, a missing stored id gets a fresh
                                    // UUID.
                                    if (newRequestKey == null) {
                                        newRequestKey = UUID.randomUUID().toString();
                                    }
                                } else {
                                    newRequestKey = UUID.randomUUID().toString();
                                }
                                // commit writes synchronously, so the id and hash are stored
                                // before the request is sent.
                                prefs.edit().putString(idKey, newRequestKey).putString(hashKey, new_hash).commit();
                                data.put("request_id", newRequestKey);
                                // pendingAmount holds the string stored by
                                // WithdrawCallbacks.onComplete and is sent as the token.
                                data.put("token", activity.pendingAmount);
                                // WithdrawSuccessHandler receives prefs and idKey so it can remove
                                // the id and its _hash entry once the request succeeds.
                                activity.submitRequest(activity.getString(R.string.submitting_request), data, new WithdrawSuccessHandler(prefs, idKey, activity));
                                return;
                            }
                            throw new NoSuchElementException("Key mobile is missing in the map.");
                        }
                    }
                } else {
                    activity.amount.setError("Enter valid coins");
                }
            }
            return;
        case 1:
            // Kind 1 needs no amount, only the validated fields, and its reply goes to
            // UiCallbackAction kind 9.
            if (!activity.submitting && activity.validateFields()) {
                activity.submitRequest("withdraw_mode.php", activity.collectParams(), new UiCallbackAction(activity, 9));
            }
            return;
        case 2:
        default:
            // The nested switch separates kind 2 from the other kinds that share this outer case.
            switch (kind) {
            case 2:
                activity.finish();
                return;
            default:
                Intent bot = new Intent(Intent.ACTION_VIEW, Uri.parse(AppConfig.storeUrl(activity.getApplicationContext())));
                activity.startActivity(bot);
                return;
            }
        }
    }

    // Rethrows a checked exception unchanged without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
