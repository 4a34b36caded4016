/*
 * Volley success and error callback for a fund-instructions request. A response that parses and
 * has success "1" has its text, stored under the instructions' fundType key, saved in the
 * FundInstructions object and in preferences. A network error reloads the text saved earlier
 * instead. Both of those paths end by showing the instructions dialog. A response that fails to
 * parse, or whose success is not "1", returns without showing anything.
 */
package app.lock;

import kotlin.ResultKt;
import com.rallanix.gamatkafff.Utils.FundInstructions;

import kotlin.Result;
import com.android.volley.VolleyError;
import com.android.volley.Response.ErrorListener;
import com.android.volley.Response.Listener;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

import org.json.JSONObject;

public final class FundInstructionsCallback implements Listener<String>, ErrorListener {
    public final FundInstructions instructions;

    public FundInstructionsCallback(FundInstructions instructions) {
        this.instructions = instructions;
    }

    @Override
    public void onResponse(String response) {
        JSONObject json;
        Object responseState;
        // A parse error becomes a Result.Failure, which is then turned into null. Malformed JSON
        // therefore takes the same early return as a missing or different success flag.
        try {
            responseState = new JSONObject(response);
        } catch (Throwable error) {
            responseState = ResultKt.createFailure(error);
        }
        if (responseState instanceof Result.Failure) {
            responseState = null;
        }
        json = (JSONObject) responseState;
        if (json == null || !Intrinsics.areEqual(json.optString("success"), "1")) {
            return;
        }
        FundInstructions instructions = this.instructions;
        String optString = json.optString(instructions.fundType);
        Intrinsics.checkNotNullExpressionValue(optString, "optString(...)");
        // The text is trimmed, so " Pay via UPI \n" becomes "Pay via UPI". A missing key gives
        // optString's empty string.
        instructions.instructionsText = StringsKt.trim(optString).toString();
        // The save goes through apply, so it is asynchronous. onErrorResponse later reads the text
        // back from the same prefKey.
        instructions.prefs.edit().putString(instructions.prefKey, instructions.instructionsText).apply();
        instructions.showInstructionsDialog();
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        FundInstructions instructions = this.instructions;
        // If nothing has been saved yet, the dialog text is the empty string.
        instructions.instructionsText = instructions.prefs.getString(instructions.prefKey, "");
        instructions.showInstructionsDialog();
    }
}
