package com.rallanix.gamatkafff.Utils;

import A0.ApiRequest;

import F0.AlertDialogBuilder;

import G1.RetryPolicy;

import N4.VolleyHelper;


import android.content.SharedPreferences;
import android.os.BaseBundle;
import android.widget.ScrollView;
import android.widget.TextView;

import state.InstructionsStateProvider;
import androidx.lifecycle.e_2;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;

import androidx.appcompat.app.AlertDialog;
import e.BaseActivity;

import k.UrlBuilder;

import androidx.savedstate.SavedStateRegistry;

import app.listeners.ParamsBuilder;

import app.lock.AppConfig;
import app.lock.FundInstructionsCallback;

import app.search.StringUtils;

import z0.RequestQueue;

/**
 * Fetches the deposit or withdrawal instructions from the server and shows them once in a dialog.
 * It observes the activity lifecycle.
 */
public final class FundInstructions implements e_2 {
   public final BaseActivity activity;
   public final String fundType;
   public final String prefKey;
   public final SharedPreferences prefs;
   public final RequestQueue requestQueue;
   public AlertDialog dialog;
   public boolean instructionsShown;
   public String instructionsText;

   public FundInstructions(BaseActivity activity, String fundType) {
      this.activity = activity;
      this.fundType = fundType;
      // For example "fund_instructions_deposit". The same key names the saved state and tags the
      // request.
      this.prefKey = "fund_instructions_".concat(fundType);
      this.prefs = activity.getSharedPreferences("matka", 0);
      this.requestQueue = VolleyHelper.getInstance(activity.getApplicationContext());
      SavedStateRegistry savedStateHolder = activity.getSavedStateRegistry();
      // Whether the dialog was already shown survives recreation of the activity
      BaseBundle bundle = savedStateHolder.consumeRestoredStateForKey(this.prefKey);
      // The restored flag keeps the dialog from reappearing after the activity is recreated.
      this.instructionsShown = bundle != null ? bundle.getBoolean("shown") : false;
      // Only "deposit" and "withdrawal" are accepted. Anything else throws before any provider,
      // observer or request is registered.
      if (!fundType.equals("deposit") && !fundType.equals("withdrawal")) {
         throw new IllegalArgumentException("Failed requirement.");
      } else {
         // Info builds another instance for the same key: it takes over the saved state.
         savedStateHolder.unregisterSavedStateProvider(this.prefKey);
         savedStateHolder.registerSavedStateProvider(this.prefKey, new InstructionsStateProvider(this, 2));
         activity.getLifecycle().addObserver(this);
         // No request is sent when the dialog was already shown.
         if (!this.instructionsShown) {
            String url = UrlBuilder.join(new StringBuilder(), AppConfig.baseUrl, "fund_instructions.php");
            FundInstructionsCallback listener = new FundInstructionsCallback(this);
            FundInstructionsCallback errorListener = new FundInstructionsCallback(this);
            ApiRequest request = new ParamsBuilder(this, url, listener, errorListener, 13);
            request.tag = this.prefKey;
            // Not cached, so every fetch reaches the server.
            request.setShouldCache(false);
            request.retryPolicy = new RetryPolicy(8000, 0);
            this.requestQueue.add(request);
         }

      }
   }

   @Override
   public final void c(LifecycleOwner owner) {
   }

   @Override
   public final void e(LifecycleOwner owner) {
   }

   @Override
   public final void a(LifecycleOwner owner) {
      // showInstructionsDialog checks the text, the shown flag and the activity state itself.
      // Calling it here does nothing until all three allow it.
      this.showInstructionsDialog();
   }

   @Override
   public final void g(LifecycleOwner owner) {
   }

   @Override
   public final void h(LifecycleOwner owner) {
   }

   @Override
   public final void b(LifecycleOwner owner) {
      // Cancelling by tag comes before stopping the queue. Dismissing releases the dialog window
      // along with the activity.
      this.requestQueue.cancelAll(this.prefKey);
      this.requestQueue.stop();
      AlertDialog currentDialog = this.dialog;
      if (currentDialog != null) {
         currentDialog.dismiss();
      }

      this.dialog = null;
   }

   public final void showInstructionsDialog() {
      String instructions = this.instructionsText;
      if (instructions != null) {
         // Blank text counts as no text, so an empty dialog is never shown.
         if (StringUtils.isBlank(instructions)) {
            instructions = null;
         }

         if (instructions != null && !this.instructionsShown) {
            BaseActivity ctx = this.activity;
            // Only show while the activity is at least resumed
            if (!ctx.isFinishing() && !ctx.isDestroyed() && ctx.getLifecycle().getCurrentState().isAtLeast(Lifecycle.State.RESUMED)) {
               // Set before showing, so a repeated call cannot open a second dialog.
               this.instructionsShown = true;
               // 24 dp in pixels; at density 2.0 that is 48 px. The top padding is half of it.
               int dp = (int)(24 * ctx.getResources().getDisplayMetrics().density);
               TextView textView = new TextView(ctx);
               textView.setText(instructions);
               textView.setTextSize(16.0F);
               textView.setPadding(dp, dp / 2, dp, dp);
               textView.setTextIsSelectable(true);
               ScrollView scrollView = new ScrollView(ctx);
               scrollView.addView(textView);
               AlertDialogBuilder builder = new AlertDialogBuilder(ctx);
               builder.setTitle(this.fundType.equals("deposit") ? 2131886249 : 2131886259);
               builder.setView(scrollView);
               builder.setPositiveButton(2131886250, null);
               (this.dialog = builder.create()).show();
            }
         }

      }
   }

}
