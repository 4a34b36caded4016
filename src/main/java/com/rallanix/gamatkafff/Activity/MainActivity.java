/*
 * Shows a list of markets on the home screen and wires the drawer, the bottom navigation and the
 * menu rows to numbered MenuClickListener kinds. On start, onCreate finds the views, stores the
 * "matka" preferences, builds the lock controller and tries a cached snapshot that is from today
 * and no more than 24 hours old. Each onResume calls fetchMarkets, which queues one Volley request
 * to marketsUrl tagged with requestTag. bindMarkets, finishRefresh and fetchMarkets share the
 * snapshotLoaded, loadingStarted and last-bound state, and showState switches four content views
 * by a state string. onDestroy dismisses dialogs, cancels tagged requests and shuts down
 * text-to-speech.
 */
package com.rallanix.gamatkafff.Activity;

import app.market.MarketSnapshot;
import app.market.MarketTimes;
import app.market.ResultMapper;
import app.market.SnapshotStore;
import app.market.HomeMarketAdapter;
import app.lock.AppConfig;
import app.lock.AppLockController;
import kotlin.text.StringsKt;
import app.update.BackPressHandler;

import com.android.volley.toolbox.StringRequest;
import androidx.core.content.ContextCompat;
import com.android.volley.DefaultRetryPolicy;
import okhttp3.Call;
import androidx.core.view.WindowCompat;
import androidx.core.view.WindowInsetsControllerCompat;
import com.android.volley.RequestQueue;

import android.app.Dialog;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.speech.tts.TextToSpeech;
import android.text.format.DateFormat;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.activity.result.ActivityResultLauncher;
import androidx.appcompat.widget.SwitchCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import kotlin.ranges.RangesKt;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.android.material.navigation.NavigationView;
import com.rallanix.gamatkafff.R;
import com.rallanix.gamatkafff.Utils.latobold;
import com.rallanix.gamatkafff.Utils.latonormal;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;

import kotlin.Lazy;
import kotlin.Pair;

import kotlin.collections.CollectionsKt;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Date;
import java.util.Iterator;
import java.util.Locale;
import java.util.TimeZone;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import kotlin.jvm.internal.Intrinsics;

import kotlin.ranges.IntRange;
import kotlin.collections.IntIterator;

import app.listeners.DialogDismissListener;
import app.listeners.MainDialogDismissListener;
import app.listeners.GenericClickListener;
import app.listeners.MainActivityCallbacks;
import app.listeners.MainActivityProvider;
import app.listeners.MenuClickListener;
import app.listeners.MobileSessionRequest;

import responses.HomeMarketsResponseListener;
import kotlin.LazyKt;
import android.app.LocaleManager;
import android.content.Intent;
import android.Manifest;
import android.content.pm.PackageManager;

public final class MainActivity extends AppCompatActivity implements TextToSpeech.OnInitListener {

    public ImageView menuIcon, splashImage;
    public RecyclerView cardRecycler;
    public latobold walletAmountText;
    public DrawerLayout drawer;
    public LinearLayout addMoneyLayout, contactLayout;
    public NavigationView navigationView;
    public View userLayout1, menuLayout1, layoutSend, profilepic, addLayout, mymarket, rslayout,
            checkout_layout, shareLayout, uploadqr_layout;
    public LinearLayout supportLayout, howtoplay_click, myhis_click, myBids_click;

    public SwitchCompat status_chk;
    public SwipeRefreshLayout swipe_refresh_layout;
    public TextView title;
    public latonormal date;
    public LinearLayout starlineLayout, kalyanLayout;
    /**
     * Static, so one engine is shared by every instance of the activity; onCreate replaces it,
     * onInit sets its language, and onDestroy stops and shuts it down.
     */
    public static TextToSpeech tts;
    /**
     * Dismissed and cleared in onDestroy together with messageDialog.
     */
    public Dialog progressDialog;
    /**
     * The popup from showMessage; while it is non-null and still showing, further messages are
     * dropped.
     */
    public Dialog messageDialog;
    // The QR upload sheet (MenuClickListener kind 14), one at a time.
    public Dialog bottomDialog;
    // The drawer under the name the menu listener uses.
    public DrawerLayout drawerLayout;
    public latonormal option;
    public SharedPreferences preferences;
    /**
     * Built in onCreate from the status switch and its row; onResume refreshes its toggle, and
     * onDestroy disables it, cancels its pending save call and dismisses its dialog.
     */
    public AppLockController appLock;
    /**
     * Both are string resources formatted with the data time by showTimeNotice: the welcome text
     * when cached or current data is shown, and the updated text after finishRefresh succeeds.
     */
    private static final int REQ_TIME_WELCOME = R.string.time_desc_welcome;
    private static final int REQ_TIME_UPDATED = R.string.time_desc_updated;

    /**
     * Volley queue created on first use by MainActivityProvider kind 0; fetchMarkets adds to it,
     * and onDestroy cancels everything tagged requestTag and then stops it.
     */
    public final Lazy requestQueueLazy = LazyKt.lazy(new MainActivityProvider(this, 0));
    /**
     * Identity object set as the tag on each market request, so onDestroy can cancel exactly
     * those.
     */
    public final Object requestTag = new Object();
    /**
     * SnapshotStore from provider kind 1, read in onCreate for the cached market snapshot and its
     * owner key.
     */
    public final Lazy repositoryLazy = LazyKt.lazy(new MainActivityProvider(this, 1));
    public final ArrayList marketItems = new ArrayList();
    /**
     * True once market data is on screen, set here when a cached snapshot is bound; fetchMarkets
     * and finishRefresh use it to choose between the ready list and the loading or error views.
     */
    public boolean snapshotLoaded;
    /**
     * Guards fetchMarkets against a second start; within this class only fetchMarkets sets it.
     */
    public boolean loadingStarted;
    /**
     * Epoch milliseconds of the data shown, formatted into the time notice.
     */
    public long snapshotUpdatedAt;
    /**
     * Registered in a field initializer, so it exists before the activity starts, as
     * registerForActivityResult requires; onPostResume launches it, and MainActivityCallbacks
     * receives the result.
     */
    public final ActivityResultLauncher permissionLauncher =
            registerForActivityResult(new ActivityResultContracts.RequestPermission(), new MainActivityCallbacks(this));
    /**
     * Built in onCreate from AppConfig.baseUrl plus a string resource; it is both the request
     * endpoint and the key the snapshot store resolves an owner from.
     */
    public String marketsUrl;

    /**
     * Expects "ready", "loading" or "error". error_view is visible for every state except ready,
     * while loading_view and empty_view appear only for loading and error respectively. For
     * example, "loading" shows error_view and loading_view and hides content_layout and
     * empty_view. Any other string leaves only error_view visible.
     */
    public void showState(String state) {
        findViewById(R.id.error_view).setVisibility(state.equals("ready") ? View.GONE : View.VISIBLE);
        findViewById(R.id.content_layout).setVisibility(state.equals("ready") ? View.VISIBLE : View.GONE);
        findViewById(R.id.loading_view).setVisibility(state.equals("loading") ? View.VISIBLE : View.GONE);
        findViewById(R.id.empty_view).setVisibility(state.equals("error") ? View.VISIBLE : View.GONE);
    }

    public void fetchMarkets() {
        // Only the first call goes on; onResume calls this on every resume, so later calls return
        // at once while the flag stays set.
        if (loadingStarted) return;
        loadingStarted = true;
        // With data already bound, the list stays visible and the pull-to-refresh spinner runs
        // instead of the full loading view, and the adapter's expanded flag is reset to false.
        if (this.snapshotLoaded) {
            showState("ready");
            if (swipe_refresh_layout != null) swipe_refresh_layout.setRefreshing(true);
            showTimeNotice(REQ_TIME_WELCOME);
            RecyclerView.Adapter adapterGetAdapter = cardRecycler != null ? cardRecycler.getAdapter() : null;
            HomeMarketAdapter marketAdapter = adapterGetAdapter instanceof HomeMarketAdapter ?
                    (HomeMarketAdapter) adapterGetAdapter : null;
            if (marketAdapter != null) marketAdapter.expanded = false;
        } else {
            showState("loading");
        }
        // The credentials sent with the request; absent keys give empty strings.
        String mobile = preferences().getString("mobile", "");
        if (mobile == null) mobile = "";
        String session = preferences().getString("session", "");
        if (session == null) session = "";
        String marketsEndpoint = this.marketsUrl;
        // The response listener receives the activity and the same credentials, and
        // MainActivityCallbacks acts as the error listener.
        HomeMarketsResponseListener marketsListener = new HomeMarketsResponseListener(this, mobile, session, 5);
        MainActivityCallbacks errorListener = new MainActivityCallbacks(this);
        StringRequest request = new MobileSessionRequest(mobile, session, marketsEndpoint, marketsListener, errorListener, 5);
        // A 15-second timeout with zero retries, so a failed fetch reports once without repeating;
        // with caching off, Volley's response cache is not used.
        request.setRetryPolicy(new DefaultRetryPolicy(15000, 0, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        request.setShouldCache(false);
        request.setTag(this.requestTag);
        ((RequestQueue) this.requestQueueLazy.getValue()).add(request);
    }

    /**
     * Collects the string under key from each object in array order, and gives an empty list for
     * an empty array. It throws JSONException if an element is not an object or lacks the key.
     * Lists built from the same array therefore share its length and indices.
     */
    public static ArrayList parseStringList(JSONArray array, String key) throws JSONException {
        ArrayList values = new ArrayList();
        int i = 0;
        int length = array.length();
        while (i < length) {
            values.add(array.getJSONObject(i).getString(key));
            i = i + 1;
        }
        return values;
    }

    /**
     * Formats snapshotUpdatedAt with the device's time format, 12- or 24-hour per user setting, as
     * the format argument of the given resource, then makes the notice visible.
     */
    public void showTimeNotice(int resId) {
        TextView tvTimeInfo = findViewById(R.id.tv_time_welcome);
        String formatted = getString(resId, DateFormat.getTimeFormat(this).format(new Date(this.snapshotUpdatedAt)));
        tvTimeInfo.setText(formatted);
        tvTimeInfo.setVisibility(View.VISIBLE);
    }

    public void showMessage(String message) {
        // Skips when the activity is finishing or destroyed, or when the message is empty or only
        // whitespace.
        if (isFinishing() || isDestroyed() || StringsKt.isBlank(message)) return;
        if (messageDialog != null && messageDialog.isShowing()) return;

        // Stored before show, so the guard above sees it on the next call.
        Dialog dialog = new Dialog(this);
        this.messageDialog = dialog;
        dialog.setContentView(R.layout.dialog_message_popup);

        Window window = dialog.getWindow();
        if (window != null) {
            // A transparent window background, so only the popup layout's own drawing shows.
            window.setBackgroundDrawableResource(android.R.color.transparent);
        }

        dialog.setCancelable(true);

        TextView tvMessage = dialog.findViewById(R.id.message);
        tvMessage.setText(message);

        ImageView closeBtn = dialog.findViewById(R.id.img_closebtn);
        closeBtn.setOnClickListener(new DialogDismissListener(dialog, 0));

        View okBtn = dialog.findViewById(R.id.positiveActionMsg);
        okBtn.setOnClickListener(new DialogDismissListener(dialog, 1));

        dialog.setOnDismissListener(new MainDialogDismissListener(this, dialog, 0));
        dialog.show();

        // Sized after show to 90% of the screen width with height wrapping the content; for
        // example, a 1080 px wide display gives 972 px.
        Window win = dialog.getWindow();
        if (win != null) {
            int width = (int) (getResources().getDisplayMetrics().widthPixels * 0.90f);
            win.setLayout(width, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
    }

    /**
     * Returns the field that onCreate sets. Before that it throws an uninitialized-property
     * exception instead of returning null, and the throw after that call is never reached.
     */
    public SharedPreferences preferences() {
        SharedPreferences sharedPreferences = this.preferences;
        if (sharedPreferences != null) {
            return sharedPreferences;
        }
        Intrinsics.throwUninitializedPropertyAccessException("preferences");
        throw null;
    }

    // The listeners' name for preferences().
    public SharedPreferences getPreferences() {
        return preferences();
    }

    /**
     * Logging out forgets the login and everything stored with it, then starts over at Splash
     * (NEW_TASK | CLEAR_TASK, so no screen of the old session stays behind).
     */
    public void logout() {
        // clear() removes every key in the "matka" file, including the cached wallet, mobile,
        // session and flags such as notification_permission_requested.
        preferences().edit().clear().apply();
        startActivity(new Intent(this, Splash.class).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK));
        finish();
    }

    public void finishRefresh() {
        // Stops the spinner, then shows the error view if no data was ever loaded; otherwise it
        // shows the list, collapses the adapter and shows the updated-time notice.
        if (swipe_refresh_layout != null) swipe_refresh_layout.setRefreshing(false);
        if (!this.snapshotLoaded) {
            showState("error");
            return;
        }
        showState("ready");
        RecyclerView.Adapter adapterGetAdapter = cardRecycler != null ? cardRecycler.getAdapter() : null;
        HomeMarketAdapter marketAdapter = adapterGetAdapter instanceof HomeMarketAdapter ?
                (HomeMarketAdapter) adapterGetAdapter : null;
        if (marketAdapter != null) {
            marketAdapter.expanded = false;
        }
        showTimeNotice(REQ_TIME_UPDATED);
    }

    public void bindMarkets(JSONArray array, boolean expanded) {
        try {
            // Copies the array's objects into a list so MarketTimes.sortMarkets can reorder them
            // using ResultMapper kinds 5, 6 and 7; the sorted list becomes a new JSONArray.
            IntRange indices = RangesKt.until(0, array.length());
            ArrayList marketObjects = new ArrayList(CollectionsKt.collectionSizeOrDefault(indices, 10));
            Iterator it = indices.iterator();
            while (it.hasNext()) {
                marketObjects.add(array.getJSONObject(((IntIterator) it).nextInt()));
            }
            JSONArray jsonArray = new JSONArray(
                    (Collection) MarketTimes.sortMarkets(marketObjects, new ResultMapper(5), new ResultMapper(6), new ResultMapper(7)));
            // The serialized sorted array is the change key. When it and the stored verify value
            // equal the last bound ones and an adapter exists, only the expanded flag changes,
            // with no rebuild or notify.
            String marketsJson = jsonArray.toString();
            Intrinsics.checkNotNullExpressionValue(marketsJson, "toString(...)");
            RecyclerView.Adapter currentAdapter = cardRecycler != null ? cardRecycler.getAdapter() : null;
            HomeMarketAdapter marketAdapter = currentAdapter instanceof HomeMarketAdapter ? (HomeMarketAdapter) currentAdapter : null;
            // verify defaults to "0"; a change in it forces a rebind even when the market data is
            // identical.
            String verify = this.preferences().getString("verify", "0");
            if (marketAdapter != null && Intrinsics.areEqual(this.lastMarketsJson, marketsJson) && Intrinsics.areEqual(this.lastVerify, verify)) {
                marketAdapter.expanded = expanded;
                return;
            }
            // On the first bind there is no adapter, so a one-column grid is set and a new adapter
            // gets six parallel lists, one per field, indexed by row position.
            if (marketAdapter == null) {
                if (cardRecycler != null) {
                    cardRecycler.setLayoutManager(new GridLayoutManager(this, 1));
                }

                if (cardRecycler != null) {
                    ArrayList<String> markets = parseStringList(jsonArray, "market");
                    ArrayList<String> results = parseStringList(jsonArray, "result");
                    ArrayList<String> isOpen = parseStringList(jsonArray, "is_open");
                    ArrayList<String> openTimes = parseStringList(jsonArray, "open_time");
                    ArrayList<String> closeTimes = parseStringList(jsonArray, "close_time");
                    ArrayList<String> isClose = parseStringList(jsonArray, "is_close");

                    HomeMarketAdapter marketData = new HomeMarketAdapter();
                    marketData.activity = this;
                    marketData.market = markets;
                    marketData.result = results;
                    marketData.isOpen = isOpen;
                    marketData.openTime = openTimes;
                    marketData.closeTime = closeTimes;
                    marketData.isClose = isClose;
                    marketData.expanded = expanded;

                    cardRecycler.setAdapter(marketData);
                }
            } else {
                // Rebind existing adapter with updated data
                marketAdapter.market = parseStringList(jsonArray, "market");
                marketAdapter.result = parseStringList(jsonArray, "result");
                marketAdapter.isOpen = parseStringList(jsonArray, "is_open");
                marketAdapter.openTime = parseStringList(jsonArray, "open_time");
                marketAdapter.closeTime = parseStringList(jsonArray, "close_time");
                marketAdapter.isClose = parseStringList(jsonArray, "is_close");
                marketAdapter.expanded = expanded;
                // Replacing the lists does not by itself tell the RecyclerView, so a full notify
                // is needed to redraw the rows.
                marketAdapter.notifyDataSetChanged();
            }
            // Recorded only after a bind that completes; a JSONException skips this, so the next
            // call still compares against the earlier data.
            lastMarketsJson = marketsJson;
            lastVerify = verify;
        } catch (JSONException e) {
            // A malformed entry leaves bindMarkets as the original JSONException, not wrapped in
            // another exception.
            throw rethrow(e);
        }
    }

    // Rethrows a checked exception without declaring it.
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // The cast is erased, so the same object is thrown unchanged and the declared
        // RuntimeException is never returned.
        throw (T) thrown;
    }

    /**
     * The sorted markets JSON and verify value from the last completed bind, both null until then;
     * bindMarkets compares against them to skip redundant rebinds.
     */
    public String lastMarketsJson;
    public String lastVerify;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The BackPressHandler kind 2 instance goes to WindowSetup before the layout is inflated.
        BackPressHandler btnQueue = new BackPressHandler(this, 2);
        WindowSetup.apply(this, btnQueue);

        setContentView(R.layout.activity_mainfgg);
        findViewById(R.id.iv_back).setOnClickListener(new MenuClickListener(this, 0));
        findViewById(R.id.btn_retry).setOnClickListener(new MenuClickListener(this, 25));
        findViewById(R.id.retryButton).setOnClickListener(new MenuClickListener(this, 26));
        // A light status bar color, paired below with dark status and navigation icons through the
        // light-appearance flags.
        getWindow().setStatusBarColor(Color.parseColor("#FEE2C5"));
        getWindow().setNavigationBarColor(Color.WHITE);

        Window window = getWindow();
        getWindow().getDecorView();
        // Pick the insets controller matching the running API level.
        WindowInsetsControllerCompat insetsController = WindowCompat.getInsetsController(window, window.getDecorView());
        insetsController.setAppearanceLightStatusBars(true);
        insetsController.setAppearanceLightNavigationBars(true);


        // The engine starts asynchronously; onInit runs once it is ready.
        tts = new TextToSpeech(this, this);
        title = findViewById(R.id.title);
        title.setSelected(true);
        date = findViewById(R.id.date);
        option = findViewById(R.id.opner);
        mymarket = findViewById(R.id.mymarket);
        starlineLayout = findViewById(R.id.stralineLayout);
        kalyanLayout = findViewById(R.id.kalyanLayout);
        rslayout = findViewById(R.id.rslayout);
        myBids_click = findViewById(R.id.mybids_click);
        myhis_click = findViewById(R.id.myhis_click);
        howtoplay_click = findViewById(R.id.howtoplay_click);
        supportLayout = findViewById(R.id.supportLayout);
        checkout_layout = findViewById(R.id.checkout_layout);
        shareLayout = findViewById(R.id.shareLayout);
        layoutSend = findViewById(R.id.layoutSend);
        addLayout = findViewById(R.id.addLayout);
        uploadqr_layout = findViewById(R.id.uploadqrLayout);
        navigationView = findViewById(R.id.navigation_view);
        splashImage = findViewById(R.id.splashImage);
        menuIcon = findViewById(R.id.menu_icon);
        RelativeLayout nightLogin = findViewById(R.id.nightlogin);
        status_chk = findViewById(R.id.status_chk);
        walletAmountText = findViewById(R.id.wallet_amount);
        addMoneyLayout = findViewById(R.id.add);
        menuLayout1 = findViewById(R.id.menulayout1);
        userLayout1 = findViewById(R.id.userlayout1);
        profilepic = findViewById(R.id.profilepic);
        cardRecycler = findViewById(R.id.cardRecycler);
        swipe_refresh_layout = findViewById(R.id.swipe_refresh_layout);
        drawer = findViewById(R.id.drawer_layout);
        drawerLayout = drawer;
        contactLayout = findViewById(R.id.contactLayout);
        String baseUrl = AppConfig.apiBase;

        // Must be assigned before anything calls preferences(), which throws until then; the view
        // lookups above do not need it.
        SharedPreferences sharedPrefs = getSharedPreferences("matka", MODE_PRIVATE);
        Intrinsics.checkNotNullExpressionValue(sharedPrefs, "getSharedPreferences(...)");
        preferences = sharedPrefs;
        // The lock controller needs both the switch and its row; a missing status_chk makes
        // checkNotNull throw a NullPointerException here.
        SwitchCompat lockSwitch = status_chk;
        Intrinsics.checkNotNull(lockSwitch);
        View lockRow = findViewById(R.id.switch_relativelayout);
        Intrinsics.checkNotNullExpressionValue(lockRow, "findViewById(...)");
        appLock = new AppLockController(this, lockSwitch, lockRow);
        // The content starts hidden behind the splash image; within this method it is revealed
        // only when a cached snapshot is bound below.
        View refreshView = swipe_refresh_layout;
        Intrinsics.checkNotNull(refreshView);
        refreshView.setVisibility(View.GONE);
        ImageView splashImg = splashImage;
        Intrinsics.checkNotNull(splashImg);
        splashImg.setVisibility(View.VISIBLE);
        SwipeRefreshLayout swipeRefresh = swipe_refresh_layout;
        Intrinsics.checkNotNull(swipeRefresh);
        // MainActivityCallbacks is both the refresh listener and the scroll-up callback that
        // decides whether a pull may start a refresh.
        swipeRefresh.setOnRefreshListener(new MainActivityCallbacks(this));
        SwipeRefreshLayout swipeRefresh2 = swipe_refresh_layout;
        Intrinsics.checkNotNull(swipeRefresh2);
        swipeRefresh2.setOnChildScrollUpCallback(new MainActivityCallbacks(this));
        findViewById(R.id.tv_time_welcome).setOnClickListener(new MenuClickListener(this, 16));
        View userClick = userLayout1;
        Intrinsics.checkNotNull(userClick);
        userClick.setOnClickListener(new MenuClickListener(this, 17));
        View myBidsClick1 = myBids_click;
        Intrinsics.checkNotNull(myBidsClick1);
        myBidsClick1.setOnClickListener(new MenuClickListener(this, 18));
        View menuLayout = menuLayout1;
        Intrinsics.checkNotNull(menuLayout);
        menuLayout.setOnClickListener(new MenuClickListener(this, 19));
        View myMarketClick = mymarket;
        Intrinsics.checkNotNull(myMarketClick);
        myMarketClick.setOnClickListener(new MenuClickListener(this, 20));
        View starlineClick = starlineLayout;
        Intrinsics.checkNotNull(starlineClick);
        starlineClick.setOnClickListener(new MenuClickListener(this, 21));
        View kalyanOption = kalyanLayout;
        Intrinsics.checkNotNull(kalyanOption);
        kalyanOption.setOnClickListener(new MenuClickListener(this, 22));
        View rsLayoutClick = rslayout;
        Intrinsics.checkNotNull(rsLayoutClick);
        rsLayoutClick.setOnClickListener(new MenuClickListener(this, 24));
        View myBidsClick2 = myBids_click;
        Intrinsics.checkNotNull(myBidsClick2);
        myBidsClick2.setOnClickListener(new MenuClickListener(this, 5));
        View myhisClick = myhis_click;
        Intrinsics.checkNotNull(myhisClick);
        myhisClick.setOnClickListener(new MenuClickListener(this, 6));
        View howtoplayClick = howtoplay_click;
        Intrinsics.checkNotNull(howtoplayClick);
        howtoplayClick.setOnClickListener(new MenuClickListener(this, 7));
        View checkoutClick = checkout_layout;
        Intrinsics.checkNotNull(checkoutClick);
        checkoutClick.setOnClickListener(new MenuClickListener(this, 8));
        View shareClick = shareLayout;
        Intrinsics.checkNotNull(shareClick);
        shareClick.setOnClickListener(new MenuClickListener(this, 9));
        View supportClick = supportLayout;
        Intrinsics.checkNotNull(supportClick);
        supportClick.setOnClickListener(new MenuClickListener(this, 10));
        View addClick = addLayout;
        Intrinsics.checkNotNull(addClick);
        addClick.setOnClickListener(new MenuClickListener(this, 11));
        View sendClick = layoutSend;
        Intrinsics.checkNotNull(sendClick);
        sendClick.setOnClickListener(new MenuClickListener(this, 12));
        View uploadQrClick = uploadqr_layout;
        Intrinsics.checkNotNull(uploadQrClick);
        uploadQrClick.setOnClickListener(new MenuClickListener(this, 14));
        NavigationView navView = navigationView;
        Intrinsics.checkNotNull(navView);
        // Raises the navigation view above its siblings so it draws on top and receives touches
        // first.
        navView.bringToFront();
        ImageView menuIconView = menuIcon;
        Intrinsics.checkNotNull(menuIconView);
        menuIconView.setOnClickListener(new MenuClickListener(this, 15));

        Intrinsics.areEqual(preferences().getString("telegram", "0"), "1");
        DrawerLayout drawerLayout = drawer;
        if (drawerLayout != null) {
            drawerLayout.setStatusBarBackgroundColor(Color.parseColor("#FEE2C5"));
        }
        // Each pair maps a view id to an activity class, and GenericClickListener kind 5 receives
        // that class; ids missing from the layout are skipped.
        for (Object binding : CollectionsKt.listOf(
                new Pair(Integer.valueOf(R.id.jodiboardLayout), StarlineMarkets.class),
                new Pair(Integer.valueOf(R.id.ticketLayout), DelhiJodiMarkets.class),
                new Pair(Integer.valueOf(R.id.supotlayout), WinningHistory.class),
                new Pair(Integer.valueOf(R.id.jodiempLayout), ChangePassword.class),
                new Pair(Integer.valueOf(R.id.holidayLayout), ChartMenu.class)
        )) {
            int viewId = ((Number) ((Pair) binding).getFirst()).intValue();
            Class cls = (Class) ((Pair) binding).getSecond();
            View foundView = findViewById(viewId);
            if (foundView != null) {
                foundView.setOnClickListener(new GenericClickListener(this, 5, (Object) cls));
            }
        }
        BottomNavigationView bottomNav = findViewById(R.id.bottom_nav);
        if (bottomNav != null) {
            bottomNav.setOnNavigationItemSelectedListener(new MainActivityCallbacks(this));
        }
        BottomNavigationView homeNav = findViewById(R.id.bottom_nav);
        if (homeNav != null) {
            homeNav.setSelectedItemId(R.id.navHome);
        }
        // The per-app locale API exists only from API 33. Below that, or when no app locale is set
        // and the list is empty, English is assumed. The label shows the language in its own name
        // followed by an arrow.
        Locale appLocale = Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU ? getSystemService(LocaleManager.class).getApplicationLocales().get(0) : null;
        if (appLocale == null) {
            appLocale = Locale.ENGLISH;
        }

        TextView tvLang = findViewById(R.id.tv_language_selector);
        if (tvLang != null) {
            tvLang.setText(appLocale.getDisplayLanguage(appLocale) + " ▾");
        }
        View clickLayout = findViewById(R.id.tv_language_selector);
        if (clickLayout != null) {
            clickLayout.setOnClickListener(new MenuClickListener(this, 27));
        }

        this.marketsUrl = AppConfig.baseUrl + getString(R.string.title);
        View contactClick = contactLayout;
        Intrinsics.checkNotNull(contactClick);
        contactClick.setOnClickListener(new MenuClickListener(this, 28));
        View addMoneyClick = addMoneyLayout;
        Intrinsics.checkNotNull(addMoneyClick);
        addMoneyClick.setOnClickListener(new MenuClickListener(this, 1));
        View starlineMenuClick = starlineLayout;
        Intrinsics.checkNotNull(starlineMenuClick);
        starlineMenuClick.setOnClickListener(new MenuClickListener(this, 2));
        View user1Click = userLayout1;
        Intrinsics.checkNotNull(user1Click);
        user1Click.setOnClickListener(new MenuClickListener(this, 3));
        View menu1Click = menuLayout1;
        Intrinsics.checkNotNull(menu1Click);
        menu1Click.setOnClickListener(new MenuClickListener(this, 4));
        View myhisClick2 = myhis_click;
        Intrinsics.checkNotNull(myhisClick2);
        myhisClick2.setOnClickListener(new MenuClickListener(this, 13));
        View profileClick = profilepic;
        Intrinsics.checkNotNull(profileClick);
        profileClick.setOnClickListener(new MenuClickListener(this, 23));
        // A saved wallet value is shown with the rupee sign, so "250" becomes "₹ 250"; with none
        // saved, the label reads Loading.
        if (preferences().getString("wallet", null) != null) {
            latobold walletText = walletAmountText;
            Intrinsics.checkNotNull(walletText);
            walletText.setText("₹ " + preferences().getString("wallet", "0"));
        } else {
            latobold walletText = walletAmountText;
            Intrinsics.checkNotNull(walletText);
            walletText.setText("Loading");
        }

        SnapshotStore repo = (SnapshotStore) this.repositoryLazy.getValue();
        String safeUrl = this.marketsUrl != null ?
                this.marketsUrl : "";
        long now = System.currentTimeMillis();
        SharedPreferences storePrefs = repo.prefs;
        // ownerFor maps the markets URL to an owner key; without an owner, no cached snapshot is
        // tried.
        String owner = repo.ownerFor(safeUrl);
        MarketSnapshot cachedSnapshot = null;
        if (owner != null) {
            try {
                String stored = storePrefs.getString("home_market_snapshot_v1", null);
                if (stored != null) {
                    JSONObject snapshotJson = new JSONObject(stored);
                    // getLong and getString throw if a field is missing, which leads to the catch
                    // below and the deletion of the stored snapshot.
                    long updatedAt = snapshotJson.getLong("updated_at");
                    // A cached snapshot is reused only for the same owner, within 24 hours
                    // and on the same calendar day in the Asia/Kolkata time zone.
                    if (Intrinsics.areEqual(snapshotJson.getString("owner"), owner) && now >= updatedAt
                            && now - updatedAt <= 86400000L) {
                        // Example: saved at 23:30 and now 00:10 the next day in that zone is only
                        // 40 minutes apart, yet the dates differ, so the snapshot is rejected. The
                        // now >= updatedAt test also rejects timestamps in the future.
                        SimpleDateFormat todayFormat = new SimpleDateFormat("yyyy-MM-dd", Locale.US);
                        todayFormat.setTimeZone(TimeZone.getTimeZone("Asia/Kolkata"));
                        String today = todayFormat.format(new Date(now));
                        SimpleDateFormat savedFormat = new SimpleDateFormat("yyyy-MM-dd", Locale.US);
                        savedFormat.setTimeZone(TimeZone.getTimeZone("Asia/Kolkata"));
                        if (Intrinsics.areEqual(today, savedFormat.format(new Date(updatedAt)))) {
                            JSONArray markets = snapshotJson.getJSONArray("markets");
                            Intrinsics.checkNotNull(markets);
                            int length = markets.length();
                            for (int i = 0; i < length; i++) {
                                JSONObject marketObject = markets.getJSONObject(i);
                                // Every entry must carry all fields, otherwise the snapshot is discarded.
                                for (Object key : CollectionsKt.listOf("market", "result", "is_open",
                                        "is_close", "open_time", "close_time")) {
                                    marketObject.getString((String) key);
                                }
                            }
                            // optString gives an empty string when ticker is absent, so a missing
                            // ticker does not discard the snapshot.
                            String ticker = snapshotJson.optString("ticker");
                            Intrinsics.checkNotNullExpressionValue(ticker, "optString(...)");
                            cachedSnapshot = new MarketSnapshot(markets, ticker, updatedAt);
                        }
                    }
                }
            } catch (JSONException e) {
                // Any malformed content removes the stored snapshot, so later starts do not parse
                // it again.
                storePrefs.edit().remove("home_market_snapshot_v1").apply();
                cachedSnapshot = null;
            }
        }
        if (cachedSnapshot != null) {
            MarketSnapshot snapshot = cachedSnapshot;
            // Bound collapsed. Because snapshotLoaded becomes true, the fetchMarkets call from
            // onResume keeps the list visible and refreshes in the background instead of showing
            // the loading view.
            bindMarkets(snapshot.markets, false);
            TextView titleView = this.title;
            if (titleView != null) titleView.setText(snapshot.ticker);
            this.snapshotUpdatedAt = snapshot.updatedAt;
            this.snapshotLoaded = true;
            View refreshView2 = swipe_refresh_layout;
            if (refreshView2 != null) refreshView2.setVisibility(View.VISIBLE);
            ImageView splashView4 = splashImage;
            if (splashView4 != null) splashView4.setVisibility(View.GONE);
            showState("ready");
            showTimeNotice(REQ_TIME_WELCOME);
        }
    }

    @Override
    public void onDestroy() {
        // Open dialogs are dismissed so their windows do not outlive the activity.
        Dialog dialog = this.progressDialog;
        if (dialog != null) {
            dialog.dismiss();
        }
        this.progressDialog = null;
        Dialog msgDialog = this.messageDialog;
        if (msgDialog != null) {
            msgDialog.dismiss();
        }
        this.messageDialog = null;
        AppLockController controller = this.appLock;
        if (controller != null) {
            // Marks the lock controller disabled, cancels its in-flight save call and closes its
            // dialog.
            controller.disabled = true;
            Call saveCall = controller.saveTask;
            if (saveCall != null) {
                saveCall.cancel();
            }
            AlertDialog lockDialog = controller.dialog;
            if (lockDialog != null) {
                lockDialog.dismiss();
            }
        }
        ((RequestQueue) this.requestQueueLazy.getValue()).cancelAll(this.requestTag);
        ((RequestQueue) this.requestQueueLazy.getValue()).stop();
        // Stop halts any speech in progress, and shutdown then releases the shared engine.
        TextToSpeech speech = tts;
        if (speech != null) {
            speech.stop();
        }
        TextToSpeech engine = tts;
        if (engine != null) {
            engine.shutdown();
        }
        super.onDestroy();
    }

    @Override
    public void onInit(int status) {
        // 0 is TextToSpeech.SUCCESS; on failure the engine keeps its default language.
        if (status == 0) {
            TextToSpeech textToSpeech = tts;
            if (textToSpeech != null) {
                textToSpeech.setLanguage(Locale.US);
            }
        }
    }

    @Override
    public void onPostResume() {
        super.onPostResume();
        // Notification permission exists at runtime only from API 33 (TIRAMISU). The
        // flag is saved before launching, so the user is prompted at most once, even after a
        // denial.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU && ContextCompat.checkSelfPermission(this, Manifest.permission.POST_NOTIFICATIONS) != PackageManager.PERMISSION_GRANTED && !preferences().getBoolean("notification_permission_requested", false)) {
            preferences().edit().putBoolean("notification_permission_requested", true).apply();
            // Asks for the notification permission; the result goes to the MainActivityCallbacks
            // passed at registration.
            this.permissionLauncher.launch("android.permission.POST_NOTIFICATIONS");
        }
    }

    @Override
    public void onResume() {
        // Refreshes the lock toggle, reselects Home and then starts a market fetch, all before
        // super.onResume.
        AppLockController controller = this.appLock;
        if (controller != null) {
            controller.refreshToggle();
        }
        BottomNavigationView bottomNav = findViewById(R.id.bottom_nav);
        if (bottomNav != null) {
            bottomNav.setSelectedItemId(R.id.navHome);
        }
        // Also runs on the first resume after onCreate; after a cached bind this becomes a
        // background refresh.
        fetchMarkets();
        super.onResume();
    }
}
