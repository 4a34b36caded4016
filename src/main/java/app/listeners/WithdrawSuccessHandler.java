package app.listeners;

import android.app.AlertDialog;
import android.content.SharedPreferences;

import com.rallanix.gamatkafff.Activity.Withdraw;

import org.json.JSONException;
import org.json.JSONObject;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * Handles a successful withdrawal request: clears the pending request id and its hash,
 * updates the displayed wallet and shows the server's message.
 */
public final class WithdrawSuccessHandler implements Function1 {
    public final SharedPreferences prefs;
    public final String pendingKey;
    public final Withdraw activity;

    public WithdrawSuccessHandler(SharedPreferences prefs, String pendingKey, Withdraw activity) {
        this.prefs = prefs;
        this.pendingKey = pendingKey;
        this.activity = activity;
    }

    @Override
    public final Object invoke(Object result) {
        JSONObject json = (JSONObject) result;
        try {
            // The pending id and hash are removed first, so they are cleared even if a field below
            // is missing. apply writes asynchronously, unlike the commit that stored them.
            prefs.edit().remove(pendingKey).remove(pendingKey + "_hash").apply();
            // "wallet" and "msg" are required, and a missing one rethrows the JSONException.
            activity.setWallet(json.getString("wallet"));
            // The dialog is not cancelable, so it closes only through OK and listener kind 8.
            new AlertDialog.Builder(activity).setTitle("Withdrawal requested").setMessage(json.getString("msg")).setCancelable(false).setPositiveButton(android.R.string.ok, new MultiActionDialogClickListener(activity, 8)).show();
            return Unit.INSTANCE;
        } catch (JSONException e) {
            throw sneakyThrow(e);
        }
    }

    // Rethrows a checked exception unchanged without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
