/*
 * Packs four unrelated one-argument callbacks into one class, chosen by caseIndex, with receiver
 * and payload captured at construction and the invoke argument giving the per-call value. Case 1
 * and the default case turn a (string resource id, JSON key) pair into a "label: value" line. Case
 * 2 runs the splash startup flow: it stores fetched config entries in the "matka" preferences,
 * then routes to maintenance, an update prompt or the start screen, and on error offers a retry
 * dialog. For each unsubscribed topic, case 2 builds a case-3 instance that records the
 * subscription in the same preferences once the task listener calls it.
 */
package app.startup;

import com.google.android.gms.tasks.TaskExecutors;


import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.net.Uri;
import android.os.Build;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.TextView;

import com.google.firebase.messaging.FirebaseMessaging;
import com.rallanix.gamatkafff.Activity.DelhiJodiMarkets;
import com.rallanix.gamatkafff.Activity.Maintenance;
import com.rallanix.gamatkafff.Activity.Splash;
import com.rallanix.gamatkafff.Activity.StarlineTimings;
import com.rallanix.gamatkafff.R;
import com.rallanix.gamatkafff.data.ConfigEntry;

import java.util.List;

import org.json.JSONObject;

import kotlin.jvm.functions.Function1;

import app.listeners.DialogClickListener;
import app.listeners.MultiActionDialogClickListener;

import app.lock.GameScreenHelper;

import kotlin.text.StringsKt;

import helpers.ReleaseParser;
import callbacks.TaskCallback;
import app.market.ConfigViewModel;
import app.market.Error;
import app.market.Ready;
import app.market.SettingsResult;
import app.update.AppRelease;
import app.update.UpdateChecker;
import androidx.core.content.pm.PackageInfoCompat;
import androidx.appcompat.app.AlertDialog;
import kotlin.jvm.internal.Intrinsics;
import com.google.android.gms.tasks.Task;
import kotlin.Unit;
import kotlin.Pair;

/**
 * Callback whose behaviour is selected by {@code caseIndex}: formatting a
 * market detail line, handling the settings result on the splash screen, marking a topic as
 * subscribed, or formatting a starline detail line.
 */
public final class StartupCallback implements Function1 {

    /**
     * Selects the branch: 1 to 3 each have their own case, and any other value falls through to
     * the starline formatting in default.
     */
    public final int caseIndex;
    /**
     * Its type depends on caseIndex: DelhiJodiMarkets for 1, Splash for 2, SharedPreferences for
     * 3, and StarlineTimings otherwise, so a mismatched pairing fails with a ClassCastException
     * inside invoke.
     */
    public final Object receiver;
    /**
     * A JSONObject for the formatting cases, the ConfigViewModel for 2, and the topic name for 3.
     */
    public final Object payload;

    public StartupCallback(Object receiver, int caseIndex, Object payload) {
        this.caseIndex = caseIndex;
        this.receiver = receiver;
        this.payload = payload;
    }

    @Override
    public final Object invoke(Object value) {
        // Every Throwable, including the checked one getPackageInfo can throw, is rethrown
        // unchanged through sneakyThrow, because Function1.invoke declares no checked exceptions.
        try {
            Unit unit = Unit.INSTANCE;
            switch (caseIndex) {
                case 1: { // "label: value" line for a market
                    Context context = (DelhiJodiMarkets) receiver;
                    JSONObject json = (JSONObject) payload;
                    Pair entry = (Pair) value;
                    // The first is read as a string resource id and the second as the JSON key; a
                    // missing key shows an em dash.
                    return context.getString(((Number) entry.getFirst()).intValue()) + ": " + json.optString((String) entry.getSecond(), "\u2014");
                }
                case 2: { // settings result on the splash screen
                    Splash activity = (Splash) receiver;
                    ConfigViewModel viewModel = (ConfigViewModel) payload;
                    // Only Ready and Error are acted on; any other result falls through and just
                    // returns Unit.
                    SettingsResult result = (SettingsResult) value;
                    if (result instanceof Ready) {
                        // Persist the fetched config entries
                        SharedPreferences preferences = activity.getSharedPreferences("matka", Context.MODE_PRIVATE);
                        SharedPreferences.Editor editor = preferences.edit();
                        for (ConfigEntry remoteConfig : (List<ConfigEntry>) ((Ready) result).entries) {
                            String key = remoteConfig.getKey();
                            // An entry is skipped when its key is null, when it is blank, or
                            // when its data is null, so the stored value for that key is
                            // left unchanged.
                            if (key != null && !StringsKt.isBlank(key) && remoteConfig.getData() != null) {
                                editor.putString(remoteConfig.getKey(), remoteConfig.getData());
                            }
                        }
                        // apply writes to disk in the background, but the in-memory preferences
                        // are updated at once, so the reads below already see the new entries.
                        editor.apply();

                        // The default "0" means a missing maintenance_mode key counts as not in
                        // maintenance; only the exact string "1" triggers it.
                        if (Intrinsics.areEqual(preferences.getString("maintenance_mode", "0"), "1")) {
                            // navigated keeps a repeated callback from starting a second screen
                            // and finishing the splash twice.
                            if (!activity.navigated) {
                                activity.navigated = true;
                                activity.startActivity(
                                        new Intent(activity, Maintenance.class)
                                                .putExtra("message", preferences.getString("maintenance_message", "Please try again later.")));
                                activity.finish();
                            }
                        } else {
                            // When an update flow is already pending, the update checks are
                            // skipped and blocking stays true, so no navigation happens either.
                            boolean blocking = activity.waitingForResult;
                            if (!blocking) {
                                // A parsable release takes precedence over the version-code
                                // checks, and whether launchUpdate blocks is also stored for later
                                // calls.
                                AppRelease release = ReleaseParser.parseRelease(preferences.getString("app_update_release", null));
                                if (release != null) {
                                    blocking = UpdateChecker.launchUpdate(activity, release, true);
                                    activity.waitingForResult = blocking;
                                } else {
                                    PackageInfo pInfo = activity.getPackageManager().getPackageInfo(activity.getPackageName(), 0);
                                    // Below Android P only the int versionCode is read; from P on
                                    // the long version code is used.
                                    long currentVersionCode = Build.VERSION.SDK_INT >= Build.VERSION_CODES.P
                                            ? PackageInfoCompat.getLongVersionCode(pInfo)
                                            : pInfo.versionCode;
                                    String minStr = preferences.getString("minimum_version_code", "0");
                                    // A missing or non-numeric value becomes 0, so "42" gives 42
                                    // while "abc" gives 0, which never exceeds a real version
                                    // code.
                                    long minimumVersionCode = (minStr != null ? StringsKt.toLongOrNull(minStr) : null) != null ? StringsKt.toLongOrNull(minStr) : 0L;
                                    String latestStr = preferences.getString("latest_version_code", "0");
                                    long latestVersionCode = (latestStr != null ? StringsKt.toLongOrNull(latestStr) : null) != null ? StringsKt.toLongOrNull(latestStr) : 0L;

                                    // With current 10, minimum 12 and latest 15 the update is
                                    // forced; with current 13 only latest exceeds it, so the
                                    // prompt is optional.
                                    if (currentVersionCode < minimumVersionCode || currentVersionCode < latestVersionCode) {
                                        String updateUrl = preferences.getString("app_update_url", "");
                                        Uri uri = Uri.parse(updateUrl == null ? "" : updateUrl);
                                        // Only an https URL with a non-blank host shows the
                                        // dialog; otherwise blocking stays false and startup
                                        // continues normally.
                                        if (Intrinsics.areEqual(uri.getScheme(), "https")) {
                                            String host = uri.getHost();
                                            if (host != null && !StringsKt.isBlank(host)) {
                                                // Set before the dialog is built so that a later
                                                // invocation skips the update checks while the
                                                // prompt is open.
                                                activity.waitingForResult = true;
                                                boolean isForce = currentVersionCode < minimumVersionCode;
                                                View dialogView = activity.getLayoutInflater().inflate(R.layout.dialog_update, (ViewGroup) null);
                                                AlertDialog.Builder builder = new AlertDialog.Builder(activity);
                                                builder.setView(dialogView);
                                                // Back presses and outside taps cannot dismiss it,
                                                // so the user must pick one of the buttons.
                                                builder.setCancelable(false);
                                                AlertDialog dialog = builder.create();
                                                TextView tvUpdateMessage = dialogView.findViewById(R.id.tvUpdateMessage);
                                                String message = preferences.getString("app_update_message", "");
                                                // A blank or missing app_update_message falls back
                                                // to the update_description string.
                                                tvUpdateMessage.setText((message != null && !StringsKt.isBlank(message)) ? message : activity.getString(R.string.update_description));
                                                ((View) dialogView.findViewById(R.id.btnUpdate)).setOnClickListener(new DialogClickListener(activity, uri, dialog, isForce));
                                                TextView btnLater = dialogView.findViewById(R.id.btnLater);
                                                // A forced update hides the second button; its label
                                                // and listener still follow isForce.
                                                btnLater.setVisibility(isForce ? View.GONE : View.VISIBLE);
                                                btnLater.setText(isForce ? R.string.update_exit : R.string.update_later);
                                                btnLater.setOnClickListener(new DialogClickListener(dialog, isForce, activity, preferences));
                                                dialog.show();
                                                // The window is read after show so that the
                                                // transparent background and width apply to the
                                                // displayed dialog.
                                                Window window = dialog.getWindow();
                                                if (window != null) {
                                                    window.setBackgroundDrawableResource(android.R.color.transparent);
                                                    // The dialog is 90% of the screen width, so 1080 px
                                                    // gives 972 px; the height wraps the content.
                                                    window.setLayout((int) (activity.getResources().getDisplayMetrics().widthPixels * 0.9f), ViewGroup.LayoutParams.WRAP_CONTENT);
                                                }
                                                // Marks that the prompt is showing, so the
                                                // navigation block below is skipped.
                                                blocking = true;
                                            }
                                        }
                                    }
                                }
                            }

                            // Navigation and the topic subscriptions run only when neither a
                            // pending nor a newly shown update blocks startup.
                            if (!blocking) {
                                GameScreenHelper.init(activity);

                                // Subscribe to every topic not yet marked as subscribed
                                for (String topic : (List<String>) kotlin.collections.CollectionsKt.listOf("all")) {
                                    if (preferences.getString(topic, null) == null) {
                                        Task subscribeTask = FirebaseMessaging.getInstance().subscribeToTopic(topic);
                                        // The case-3 callback captures the preferences and topic;
                                        // the listener is registered on the main-thread executor.
                                        StartupCallback onSubscribed = new StartupCallback(preferences, 3, topic);
                                        subscribeTask.addOnCompleteListener(TaskExecutors.MAIN_THREAD, new TaskCallback(onSubscribed, 13));
                                    }
                                }

                                if (!activity.navigated) {
                                    activity.navigated = true;

                                    // The start screen is chosen by the activity from the freshly
                                    // stored preferences.
                                    Class<?> targetActivity = activity.resolveStartActivity(preferences);

                                    // CLEAR_TOP plus finish leaves the splash out of the back
                                    // stack.
                                    activity.startActivity(new Intent(activity, targetActivity)
                                            .addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP));
                                    activity.finish();
                                }
                            }
                        }
                    } else if (Intrinsics.areEqual(result, Error.INSTANCE)) {
                        // Failure shows a non-cancelable dialog whose Retry button is bound to the
                        // view model and whose Close button is bound to the activity.
                        AlertDialog.Builder builder = new AlertDialog.Builder(activity);
                        builder.setMessage("Unable to load app settings. Check your connection and try again.");
                        builder.setPositiveButton("Retry", new MultiActionDialogClickListener(viewModel, 4));
                        builder.setNegativeButton("Close", new MultiActionDialogClickListener(activity, 5));
                        builder.setCancelable(false);
                        builder.show();
                    }
                    // Every branch of case 2 returns Unit, whether it navigated, prompted or did
                    // nothing.
                    return unit;
                }
                case 3: { // marks the topic as subscribed
                    SharedPreferences mobilePrefs = (SharedPreferences) receiver;
                    String topic = (String) payload;
                    // The task result carries no data and is not used; the write below depends
                    // only on this call happening.
                    Void ignored = (Void) value;
                    // Writing "1" under the topic name makes the next startup skip subscribing to
                    // it again.
                    mobilePrefs.edit().putString(topic, "1").apply();
                    return unit;
                }
                default: { // "label: value" line for a starline entry
                    // Reached for every caseIndex other than 1, 2 and 3, including 0; it formats
                    // the same way as case 1, with StarlineTimings supplying the label strings.
                    Context context = (StarlineTimings) receiver;
                    JSONObject json = (JSONObject) payload;
                    Pair entry = (Pair) value;
                    return context.getString(((Number) entry.getFirst()).intValue()) + ": " + json.optString((String) entry.getSecond(), "\u2014");
                }
            }
        } catch (Throwable thrown) {
            // sneakyThrow always throws, so this throw never executes; its RuntimeException return
            // type only satisfies the compiler.
            throw sneakyThrow(thrown);
        }
    }

    // Rethrows checked exceptions without declaring them
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T is erased at runtime, so the original Throwable propagates unchanged while
        // the compiler treats T as unchecked.
        throw (T) thrown;
    }
}
