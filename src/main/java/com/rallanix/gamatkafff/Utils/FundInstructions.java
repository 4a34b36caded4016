/*
 * Fetches deposit or withdrawal instructions from the server and shows them once in a scrollable
 * dialog while the host activity is resumed. The constructor checks the fund type, restores a
 * "shown" flag from the saved-state registry, and registers a provider under the same key. It then
 * observes the activity's lifecycle and queues a single Volley request unless the flag is already
 * set. Every onResume tries to show the dialog, which needs instructionsText to be non-blank.
 * onDestroy cancels tagged requests, stops the queue and dismisses the dialog.
 */
package com.rallanix.gamatkafff.Utils;

import com.android.volley.toolbox.StringRequest;


import com.android.volley.DefaultRetryPolicy;

import com.android.volley.toolbox.Volley;


import android.content.Context;
import android.content.SharedPreferences;
import android.os.BaseBundle;
import android.widget.ScrollView;
import android.widget.TextView;

import state.InstructionsStateProvider;
import androidx.lifecycle.DefaultLifecycleObserver;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;


import androidx.savedstate.SavedStateRegistry;

import app.listeners.ParamsBuilder;

import app.lock.AppConfig;
import app.lock.FundInstructionsCallback;

import kotlin.text.StringsKt;

import com.android.volley.RequestQueue;
import com.rallanix.gamatkafff.R;

public final class FundInstructions implements DefaultLifecycleObserver {
   public final AppCompatActivity activity;
   public final String fundType;
   public final String prefKey;
   public final SharedPreferences prefs;
   public final RequestQueue requestQueue;
   public AlertDialog dialog;
   public boolean instructionsShown;
   public String instructionsText;

   public FundInstructions(AppCompatActivity activity, String fundType) {
      this.activity = activity;
      this.fundType = fundType;
      // For "deposit" the key is "fund_instructions_deposit". It names both the saved-state entry
      // and the request tag.
      this.prefKey = "fund_instructions_".concat(fundType);
      this.prefs = activity.getSharedPreferences("matka", Context.MODE_PRIVATE);
      // Each instance owns its own request queue, which onDestroy stops.
      this.requestQueue = Volley.newRequestQueue(activity.getApplicationContext());
      SavedStateRegistry savedStateHolder = activity.getSavedStateRegistry();
      // Whether the dialog was already shown survives recreation of the activity
      BaseBundle bundle = savedStateHolder.consumeRestoredStateForKey(this.prefKey);
      // With no restored bundle, the dialog counts as not yet shown.
      this.instructionsShown = bundle != null ? bundle.getBoolean("shown") : false;
      // Any fund type other than exactly "deposit" or "withdrawal" makes the constructor throw.
      if (!fundType.equals("deposit") && !fundType.equals("withdrawal")) {
         throw new IllegalArgumentException("Failed requirement.");
      } else {
         // Info builds another instance for the same key: it takes over the saved state.
         savedStateHolder.unregisterSavedStateProvider(this.prefKey);
         savedStateHolder.registerSavedStateProvider(this.prefKey, new InstructionsStateProvider(this, 2));
         activity.getLifecycle().addObserver(this);
         // No request is made when a restored state says the dialog was already shown.
         if (!this.instructionsShown) {
            String url = AppConfig.baseUrl + "fund_instructions.php";
            FundInstructionsCallback listener = new FundInstructionsCallback(this);
            FundInstructionsCallback errorListener = new FundInstructionsCallback(this);
            StringRequest request = new ParamsBuilder(this, url, listener, errorListener, 13);
            // The tag lets onDestroy cancel this request with cancelAll.
            request.setTag(this.prefKey);
            request.setShouldCache(false);
            // An 8000 ms timeout with zero retries: one attempt, then the error listener.
            request.setRetryPolicy(new DefaultRetryPolicy(8000, 0, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
            this.requestQueue.add(request);
         }

      }
   }

   @Override
   public final void onCreate(LifecycleOwner owner) {
   }

   @Override
   public final void onStart(LifecycleOwner owner) {
   }

   @Override
   public final void onResume(LifecycleOwner owner) {
      this.showInstructionsDialog();
   }

   @Override
   public final void onPause(LifecycleOwner owner) {
   }

   @Override
   public final void onStop(LifecycleOwner owner) {
   }

   @Override
   public final void onDestroy(LifecycleOwner owner) {
      // Cancelling first means no callback from this request arrives after destruction.
      this.requestQueue.cancelAll(this.prefKey);
      this.requestQueue.stop();
      AlertDialog currentDialog = this.dialog;
      if (currentDialog != null) {
         currentDialog.dismiss();
      }

      this.dialog = null;
   }

   /**
    * Returns silently when the text is null or blank, when the dialog was already shown, or when
    * the activity is not resumed. A later resume can show it then.
    */
   public final void showInstructionsDialog() {
      String instructions = this.instructionsText;
      if (instructions != null) {
         if (StringsKt.isBlank(instructions)) {
            instructions = null;
         }

         if (instructions != null && !this.instructionsShown) {
            AppCompatActivity ctx = this.activity;
            // Only show while the activity is at least resumed
            if (!ctx.isFinishing() && !ctx.isDestroyed() && ctx.getLifecycle().getCurrentState().isAtLeast(Lifecycle.State.RESUMED)) {
               // The flag is set before showing, so at most one dialog appears per saved state.
               this.instructionsShown = true;
               // 24 dp in pixels; at density 2.0 this is 48 px on the sides and bottom and 24 px
               // on top.
               int paddingPx = (int)(24 * ctx.getResources().getDisplayMetrics().density);
               TextView instructionsView = new TextView(ctx);
               instructionsView.setText(instructions);
               instructionsView.setTextSize(16.0F);
               instructionsView.setPadding(paddingPx, paddingPx / 2, paddingPx, paddingPx);
               instructionsView.setTextIsSelectable(true);
               ScrollView scrollView = new ScrollView(ctx);
               scrollView.addView(instructionsView);
               AlertDialog.Builder builder = new AlertDialog.Builder(ctx);
               builder.setTitle(this.fundType.equals("deposit") ? R.string.fund_instructions_deposit : R.string.fund_instructions_withdrawal);
               builder.setView(scrollView);
               // A null listener still closes the dialog on tap, the default AlertDialog button
               // behaviour.
               builder.setPositiveButton(R.string.fund_instructions_ok, null);
               (this.dialog = builder.create()).show();
            }
         }

      }
   }

}
