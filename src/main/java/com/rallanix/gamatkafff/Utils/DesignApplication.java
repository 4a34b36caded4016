/*
 * Wires screen-specific behaviour into the app's activities from outside them, by registering this
 * Application as the lifecycle callback for every activity. On create, and again post-create, it
 * fills views by activity class: click targets, text read from shared preferences, and, on any
 * screen with a wallet view, a decor-view layout listener. That listener is stored in
 * activityListeners so onActivityDestroyed can detach it. Resume and pause hand UpdateChecker the
 * current activity, then take it back, and resume also rebuilds the deposit tabs.
 * onActivityStarted sets up window-insets handling once for each content root, marking it with a
 * view tag.
 */
package com.rallanix.gamatkafff.Utils;

import app.support.WindowInsetsHelper;

import callbacks.TaskCallback;

import androidx.core.view.ViewCompat;
import androidx.core.view.WindowCompat;

import app.update.BackgroundTask;
import app.update.UpdateChecker;

import okhttp3.Call;

import androidx.appcompat.app.AppCompatActivity;

import kotlin.Pair;

import listeners.InsetsCallback;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Ref.IntRef;

import app.listeners.GenericClickListener;

import listeners.LayoutChangeListener;
import com.google.android.material.tabs.TabLayout.Tab;

import app.lock.ActivityActionListener;
import app.lock.CountTextUpdater;
import app.lock.DrawerLayoutRefresher;
import app.lock.FocusScroller;
import app.lock.SessionManager;
import app.lock.TabConfigurator;
import app.lock.WindowInsetsApplier;

import kotlin.text.StringsKt;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Rect;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.Window;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.drawerlayout.widget.DrawerLayout;

import com.google.android.material.tabs.TabLayout;
import com.rallanix.gamatkafff.R;
import com.rallanix.gamatkafff.Activity.ChangePassword;
import com.rallanix.gamatkafff.Activity.ChartMenu;
import com.rallanix.gamatkafff.Activity.ContactUs;
import com.rallanix.gamatkafff.Activity.DelhiJodiMarkets;
import com.rallanix.gamatkafff.Activity.DepositHistory;
import com.rallanix.gamatkafff.Activity.DepositMoney;
import com.rallanix.gamatkafff.Activity.ForgotPassword;
import com.rallanix.gamatkafff.Activity.MainActivity;
import com.rallanix.gamatkafff.Activity.PaymentReceipt;
import com.rallanix.gamatkafff.Activity.Profile;
import com.rallanix.gamatkafff.Activity.Splash;
import com.rallanix.gamatkafff.Activity.StarlineMarkets;
import com.rallanix.gamatkafff.Activity.TransferCoin;
import com.rallanix.gamatkafff.Activity.Wallet;
import com.rallanix.gamatkafff.Activity.WinningHistory;
import com.rallanix.gamatkafff.Activity.WithdrawDetails;
import com.rallanix.gamatkafff.Activity.WithdrawalHistory;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.Locale;

public final class DesignApplication extends Application implements Application.ActivityLifecycleCallbacks {
    // Read and dropped by the listeners; the value does not matter.
    public static final int DEFAULT_KEY = 0;
   // Per activity: the decor view and the global layout listener attached to it
   public final LinkedHashMap activityListeners = new LinkedHashMap<>();

   /**
    * Looks up the view by id and does nothing when the current layout lacks it, so the same call
    * works for any screen. The listener gets the activity, a fixed mode number and the target
    * activity class.
    */
   public static final void setNavigationClick(Activity activity, int id, Class destination) {
      View view = activity.findViewById(id);
      if (view != null) {
         view.setOnClickListener(new GenericClickListener(activity, 11, destination));
      }
   }

   public void onCreate() {
      super.onCreate();
      this.registerActivityLifecycleCallbacks(this);
   }

   /**
    * Runs inside the activity's super.onCreate and again from onActivityPostCreated. Apart from
    * the menu button, each listener set here replaces the earlier one, so the second pass leaves
    * the same wiring. If a screen lacks the wallet view, no layout listener is attached or
    * recorded.
    */
   public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
      Intrinsics.checkNotNullParameter(activity, "activity");
      View menuButton = activity.findViewById(R.id.menuButton);
      // The hasOnClickListeners check keeps an existing handler, whether the activity set it or an
      // earlier pass did.
      if (menuButton != null && !menuButton.hasOnClickListeners()) {
         menuButton.setOnClickListener(new ActivityActionListener(activity, 0));
      }

      // One preferences file supplies the user name, the wallet balance and the contact number
      // read in the branches below.
      SharedPreferences prefs = activity.getSharedPreferences("matka", MODE_PRIVATE);
      // The instanceof chain chooses at most one branch per activity. Screens of other classes
      // only go through the shared menu-button and wallet-view steps.
      if (activity instanceof MainActivity) {
         setNavigationClick(activity, R.id.act_home_menu_starline, StarlineMarkets.class);
         setNavigationClick(activity, R.id.btnStarlineWinningResult, StarlineMarkets.class);
         setNavigationClick(activity, R.id.act_home_menu_jodi, DelhiJodiMarkets.class);
         setNavigationClick(activity, R.id.btnWinningHistory, WinningHistory.class);
         setNavigationClick(activity, R.id.btnChangePassword, ChangePassword.class);
         setNavigationClick(activity, R.id.btnChartMenu, ChartMenu.class);
         TextView userName = (TextView) ((MainActivity) activity).findViewById(R.id.tvUserName);
         if (userName != null) {
            // A missing key gives "U". A stored "ravi" becomes "R" below, and a stored empty
            // string gives empty text.
            String rawName = prefs.getString("name", "U");
            String firstChar = null;
            if (rawName != null) {
               firstChar = StringsKt.take(rawName, 1).toUpperCase(Locale.ROOT);
               Intrinsics.checkNotNullExpressionValue(firstChar, "toUpperCase(...)");
            }

            userName.setText(firstChar);
         }

         View adminMsgButton = ((MainActivity) activity).findViewById(R.id.btnSendAdminMsg);
         if (adminMsgButton != null) {
            adminMsgButton.setOnClickListener(new ActivityActionListener(activity, 1));
         }

         View privacyButton = ((MainActivity) activity).findViewById(R.id.btnPrivacyPolicy);
         if (privacyButton != null) {
            privacyButton.setOnClickListener(new ActivityActionListener(activity, 2));
         }
      } else if (activity instanceof Profile) {
         TextView profileName = (TextView) ((Profile) activity).findViewById(R.id.tvUserName);
         if (profileName != null) {
            String rawName = prefs.getString("name", "U");
            String firstChar = null;
            if (rawName != null) {
               firstChar = StringsKt.take(rawName, 1).toUpperCase(Locale.ROOT);
               Intrinsics.checkNotNullExpressionValue(firstChar, "toUpperCase(...)");
            }

            profileName.setText(firstChar);
         }
      } else if (activity instanceof Wallet) {
         setNavigationClick(activity, R.id.btnWithdraw, WithdrawDetails.class);
         setNavigationClick(activity, R.id.btnWithdrawHistory, WithdrawalHistory.class);
         setNavigationClick(activity, R.id.btnDepositHistory, DepositHistory.class);
      } else if (activity instanceof ForgotPassword) {
         View forgotButton = ((ForgotPassword) activity).findViewById(R.id.header_back);
         if (forgotButton != null) {
            forgotButton.setOnClickListener(new ActivityActionListener(activity, 3));
         }
      } else if (activity instanceof TransferCoin) {
         TextView coinText = (TextView) ((TransferCoin) activity).findViewById(R.id.mytransfcoin);
         if (coinText != null) {
            // The rupee sign is prefixed to the stored balance string, so a missing balance shows
            // "₹0".
            coinText.setText("\u20b9" + prefs.getString("wallet", "0"));
         }
      } else if (activity instanceof ContactUs) {
         TextView whatsappText = (TextView) ((ContactUs) activity).findViewById(R.id.txtCajnjl);
         if (whatsappText != null) {
            whatsappText.setText(prefs.getString("whatsapp", ""));
         }

         View supportButton = ((ContactUs) activity).findViewById(R.id.btntosupport);
         if (supportButton != null) {
            supportButton.setOnClickListener(new ActivityActionListener(activity, 4));
         }
      }

      // Runs for every activity, after its class branch, wherever the layout has this view.
      TextView walletView = activity.findViewById(R.id.WalletShowing);
      if (walletView != null) {
         View decorView = activity.getWindow().getDecorView();
         Intrinsics.checkNotNullExpressionValue(decorView, "getDecorView(...)");
         CountTextUpdater listener = new CountTextUpdater(activity, walletView);
         decorView.getViewTreeObserver().addOnGlobalLayoutListener(listener);
         // The entry is keyed by the activity instance and holds it until onActivityDestroyed
         // removes it.
         this.activityListeners.put(activity, new Pair(decorView, listener));
      }

   }

   // Activities set their layout after super.onCreate, where onActivityCreated runs: the views it
   // fills are looked up again once onCreate has finished.
   public void onActivityPostCreated(Activity activity, Bundle savedInstanceState) {
      onActivityCreated(activity, savedInstanceState);
   }

   public void onActivityDestroyed(Activity activity) {
      Intrinsics.checkNotNullParameter(activity, "activity");
      // The entry is removed even when the observer is no longer alive. Later lookups for this
      // activity then find nothing.
      Pair entry = (Pair)this.activityListeners.remove(activity);
      if (entry != null) {
         View decorView = (View) entry.getFirst();
         ViewTreeObserver.OnGlobalLayoutListener listener = (ViewTreeObserver.OnGlobalLayoutListener) entry.getSecond();
         // Calling removeOnGlobalLayoutListener on a dead ViewTreeObserver throws
         // IllegalStateException, so the call is skipped in that case.
         if (decorView.getViewTreeObserver().isAlive()) {
            decorView.getViewTreeObserver().removeOnGlobalLayoutListener(listener);
         }
      }

   }

   /**
    * Only checks its parameters; no state is saved here.
    */
   public void onActivitySaveInstanceState(Activity activity, Bundle state) {
      Intrinsics.checkNotNullParameter(activity, "activity");
      Intrinsics.checkNotNullParameter(state, "state");
   }

   public void onActivityPaused(Activity activity) {
      Intrinsics.checkNotNullParameter(activity, "activity");
      // Cleanup happens only when the paused activity is the one UpdateChecker currently holds.
      // The pending check is removed from the handler, any in-flight HTTP call is cancelled, and
      // the field is cleared.
      if (UpdateChecker.contextRef.get() == activity) {
         UpdateChecker.contextRef.clear();
         UpdateChecker.handler.removeCallbacks(UpdateChecker.checkTask);
         Call call = UpdateChecker.currentCall;
         if (call != null) {
            call.cancel();
         }

         UpdateChecker.currentCall = null;
      }

      if (activity instanceof MainActivity) {
         DrawerLayout drawer = (DrawerLayout) ((MainActivity) activity).findViewById(R.id.drawer_layout);
         if (drawer != null) {
            // Any open drawer on the main screen is closed whenever that screen pauses.
            drawer.closeDrawers();
         }
      }

   }

   public void onActivityResumed(Activity activity) {
      Intrinsics.checkNotNullParameter(activity, "activity");
      SessionManager sessionManager = SessionManager.INSTANCE;
      Context appContext = activity.getApplicationContext();
      Intrinsics.checkNotNullExpressionValue(appContext, "getApplicationContext(...)");
      Tab noTab = null;
      // Runs on every resume of every activity, always with the application context.
      sessionManager.registerSession(appContext, null, true);
      UpdateChecker.contextRef = new WeakReference<>(activity);
      Handler handler = UpdateChecker.handler;
      BackgroundTask checkTask = UpdateChecker.checkTask;
      // Callbacks are removed before posting, so repeated resumes never queue the check twice.
      // Splash still clears any pending check but gets no new one.
      handler.removeCallbacks(checkTask);
      if (!(activity instanceof Splash)) {
         handler.post(checkTask);
      }

      if (activity instanceof DepositMoney || activity instanceof PaymentReceipt) {
         AppCompatActivity baseActivity = (AppCompatActivity) activity;
         TabLayout tabLayout = baseActivity.findViewById(R.id.tab_layout);
         if (tabLayout != null) {
            // Rebuild the two tabs from scratch, dropping any earlier selection listeners
            tabLayout.clearOnTabSelectedListeners();
            tabLayout.removeAllTabs();
            Tab tab = tabLayout.newTab();
            // Tab.parent is set by newTab, and its resources supply the localized title.
            View parent = tab.parent;
            if (parent == null) {
               throw new IllegalArgumentException("Tab not attached to a TabLayout");
            }

            CharSequence tabTitle = parent.getResources().getText(R.string.tab_add_money);

            tab.setText(tabTitle);

            // The second argument is true only for the first tab added, so adding makes tab 0
            // selected.
            tabLayout.addTab(tab, tabLayout.getTabCount() == 0);
            tab = tabLayout.newTab();
            parent = tab.parent;
            if (parent == null) {
               throw new IllegalArgumentException("Tab not attached to a TabLayout");
            }

            tabTitle = parent.getResources().getText(R.string.tab_upload_receipt);

            tab.setText(tabTitle);

            tabLayout.addTab(tab, tabLayout.getTabCount() == 0);
            // The receipt screen opens on the second tab
            int selectedIndex = activity instanceof PaymentReceipt ? 1 : 0;
            // Deposit selects index 0 and the receipt screen index 1. Both lie inside the two-tab
            // range just built.
            tabLayout.selectTab(selectedIndex >= 0 && selectedIndex < tabLayout.getTabCount() ? tabLayout.getTabAt(selectedIndex) : noTab);
            TabConfigurator tabConfigurator = new TabConfigurator(activity, tabLayout);
            // Listeners were cleared above, so this selection change reaches no listener.
            // TabConfigurator sees only later selections.
            tabLayout.addOnTabSelectedListener(tabConfigurator);

            TextView walletAmount = baseActivity.findViewById(R.id.txt_wallet_amt);
            if (walletAmount != null) {
               // The balance is re-read on every resume, so this view reflects changes made on
               // other screens.
               walletAmount.setText("\u20b9" + activity.getSharedPreferences("matka", MODE_PRIVATE).getString("wallet", "0"));
            }
         }
      }

   }

   /**
    * The first child of android.R.id.content is the root view the activity set as its content.
    */
   public void onActivityStarted(Activity activity) {
      Intrinsics.checkNotNullParameter(activity, "activity");
      ViewGroup contentRoot = activity.findViewById(android.R.id.content);
      View contentView = contentRoot.getChildAt(0);
      // The tag marks views whose insets handling is already set up
      if (contentView != null
              && !Intrinsics.areEqual(contentView.getTag(R.id.dynamic_insets_root), Boolean.TRUE)) {
         // The tag is set before any early return. A root with no insets target is therefore not
         // checked again on later starts.
         contentView.setTag(R.id.dynamic_insets_root, Boolean.TRUE);
         if (contentView instanceof DrawerLayout) {
            DrawerLayout drawer = (DrawerLayout) contentView;
            View navigationView = drawer.findViewById(R.id.nav_view);
            if (navigationView != null) {
               // If the drawer is already attached and laid out, insets are applied now. Otherwise
               // LayoutChangeListener waits for the next layout.
               if (ViewCompat.isAttachedToWindow(drawer) && !drawer.isLayoutRequested()) {
                  WindowInsetsHelper.applyInsets(drawer, navigationView);
               } else {
                  drawer.addOnLayoutChangeListener(new LayoutChangeListener(1, navigationView, drawer));
               }

               // DrawerLayoutRefresher is added on both paths and receives every later layout
               // change of the drawer.
               drawer.addOnLayoutChangeListener(new DrawerLayoutRefresher(drawer, navigationView));
               ViewCompat.setOnApplyWindowInsetsListener(navigationView, new TaskCallback(navigationView.findViewById(R.id.navigation_header_container), 15));
               ViewCompat.requestApplyInsets(navigationView);
            }
         } else {
            // WindowInsetsHelper decides whether this root takes part; if not, the window is left
            // unchanged.
            if (!WindowInsetsHelper.hasInsetsTarget(contentView)) {
               return;
            }

            WindowInsetsHelper.setInsetsEnabled(contentView);
            Window window = activity.getWindow();
            int sdkInt = Build.VERSION.SDK_INT;
            // With decor fitting turned off the content extends under the system bars, and the
            // insets listener below takes over spacing.
            WindowCompat.setDecorFitsSystemWindows(window, false);

            activity.getWindow().setSoftInputMode(16);
            contentView.setFitsSystemWindows(false);
            // Padding and margins are captured before any insets are applied and handed to the
            // applier as its baseline values.
            Rect initialPadding = new Rect(contentView.getPaddingLeft(), contentView.getPaddingTop(), contentView.getPaddingRight(), contentView.getPaddingBottom());
            ViewGroup.LayoutParams rawLayoutParams = contentView.getLayoutParams();
            ViewGroup.MarginLayoutParams layoutParams = null;
            if (rawLayoutParams instanceof ViewGroup.MarginLayoutParams) {
               layoutParams = (ViewGroup.MarginLayoutParams)rawLayoutParams;
            }

            // Margins are only adjusted for scroll views
            if (layoutParams != null && !(contentView instanceof ScrollView)) {
               layoutParams = null;
            }

            Rect initialMargin = null;
            if (layoutParams != null) {
               initialMargin = new Rect(layoutParams.leftMargin, layoutParams.topMargin, layoutParams.rightMargin, layoutParams.bottomMargin);
            }

            contentView.getViewTreeObserver().addOnGlobalFocusChangeListener(new FocusScroller(contentView));
            // A mutable holder shared with the applier, starting at -1, which no real inset size
            // equals.
            IntRef lastBottomInset = new IntRef();
            lastBottomInset.element = -1;
            ViewCompat.setOnApplyWindowInsetsListener(contentView,
                    new WindowInsetsApplier(layoutParams, initialMargin, contentView, initialPadding, lastBottomInset, activity));
            InsetsCallback callback = new InsetsCallback(contentView, activity);
            ViewCompat.setWindowInsetsAnimationCallback(contentView, callback);

            // Requests an insets pass so the new listener runs without waiting for a system
            // change.
            ViewCompat.requestApplyInsets(contentView);
         }
      }

   }

   /**
    * Only checks its parameter; stopping needs no handling here.
    */
   public void onActivityStopped(Activity activity) {
      Intrinsics.checkNotNullParameter(activity, "activity");
   }

}
