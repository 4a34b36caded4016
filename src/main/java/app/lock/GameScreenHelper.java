/*
 * Static helpers for the bet-entry screens and for result notifications. setupGameHeader fills the
 * header from the "game" and "market" intent extras and from preferences. It then wires either the
 * bet-list counter, which uses updateItemCount, or a watcher on a digit or points field.
 * setupSideButtons and selectSide run the open/close side toggle and report the chosen side
 * through a callback. bindNotificationSwitch shows the saved "result" preference, together with
 * the system notification state, in a switch. subscribeResultTopic creates the channel and
 * subscribes to or unsubscribes from the "result" topic according to that preference.
 */
package app.lock;

import androidx.appcompat.app.AppCompatActivity;
import kotlin.collections.MapsKt;
import callbacks.TaskCallback;
import androidx.core.content.ContextCompat;
import kotlin.Pair;
import app.dispatch.SwitchCheckState;
import kotlin.jvm.functions.Function1;
import app.listeners.DeferredActionResult;
import app.listeners.PaymentReceiptSubmitListener;
import androidx.core.app.NotificationManagerCompat;
import app.coroutines.UiCallbackAction;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Ref.IntRef;
import kotlin.jvm.internal.Ref.ObjectRef;
import kotlin.text.StringsKt;
import com.google.android.gms.tasks.TaskExecutors;
import com.google.android.gms.tasks.Task;
import app.tasks.DispatchTask;
import app.text.AmountTextWatcher;
import androidx.appcompat.widget.SwitchCompat;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import com.google.firebase.messaging.FirebaseMessaging;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Build;
import android.text.InputFilter;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.Map;
import com.rallanix.gamatkafff.R;

public final class GameScreenHelper {
    /**
     * Every method is static, so this instance holds no state.
     */
    public static final GameScreenHelper INSTANCE = new GameScreenHelper();

    GameScreenHelper() {
    }

    /**
     * The switch shows on only when all of these hold: the "result" preference is "1" (an unset
     * preference counts as "0"), the app's notifications are enabled, and, on API 26 and above,
     * the results channel is not set to IMPORTANCE_NONE.
     */
    public static void bindNotificationSwitch(SwitchCompat switchCompat, SharedPreferences prefs) {
        boolean isChecked;
        SwitchCheckState notificationCheck = new SwitchCheckState(6);
        ObjectRef holder = new ObjectRef();
        // The old listener is removed before setChecked, so the programmatic state change below is
        // not handled as if the user had toggled the switch.
        switchCompat.setOnCheckedChangeListener(null);
        if (Intrinsics.areEqual(prefs.getString("result", "0"), "1")) {
            Context context = switchCompat.getContext();
            Intrinsics.checkNotNullExpressionValue(context, "getContext(...)");
            if (NotificationManagerCompat.from(context).areNotificationsEnabled()) {
                if (Build.VERSION.SDK_INT >= 26) {
                    NotificationChannel result = NotificationHelper.getChannel(context.getSystemService(NotificationManager.class));
                    // A channel that NotificationHelper.getChannel does not find (null) still
                    // counts as enabled, as long as app-level notifications are on.
                    if (result == null || result.getImportance() != NotificationManager.IMPORTANCE_NONE) {
                        isChecked = true;
                    } else {
                        isChecked = false;
                    }
                } else {
                    isChecked = true;
                }
            } else {
                isChecked = false;
            }
        } else {
            isChecked = false;
        }
        switchCompat.setChecked(isChecked);
        // The new listener is attached only after setChecked, so it reacts only to later toggles.
        // It gets a fresh holder and a SwitchCheckState built with code 6.
        switchCompat.setOnCheckedChangeListener(new SwitchChangeListener(holder, switchCompat, prefs, notificationCheck));
    }

    /**
     * mask bits 2, 4, 8 and 16 drop labelRes, the bet-list path, selectedSide and the
     * R.id.et_bet_entry choice, respectively. For example, mask 6 clears labelRes and takes the
     * digit path on R.id.et_bet_entry in mode 1, so selectedSide is ignored.
     */
    public static void setupGameHeader(AppCompatActivity activity, Integer labelRes, int selectedSide, int mask) {
        String gameType;
        String label;
        // A set bit in mask means the matching argument keeps its default value
        if ((mask & 2) != 0) {
            labelRes = null;
        }
        // With bit 4 clear, showBetList is 1. The bet-list counter is therefore the path taken
        // when bit 4 is clear.
        int showBetList = (mask & 4) != 0 ? 0 : 1;
        if ((mask & 8) != 0) {
            selectedSide = 0;
        }
        int useDigitInput;
        if ((mask & 16) != 0) {
            useDigitInput = 0;
        } else {
            useDigitInput = 1;
        }

        // A missing "game" extra becomes "". That leaves the maximum digit count at 1 and, when
        // labelRes is null, gives the default title.
        String gameExtra = activity.getIntent().getStringExtra("game");
        if (gameExtra == null) {
            gameExtra = "";
        }
        String game = gameExtra;
        Map labelMap = MapsKt.mapOf(
                new Pair("single", Integer.valueOf(R.string.game_single)),
                new Pair("jodi", Integer.valueOf(R.string.game_jodi)),
                new Pair("singlepatti", Integer.valueOf(R.string.game_singlepatti)),
                new Pair("doublepatti", Integer.valueOf(R.string.game_doublepatti)),
                new Pair("triplepatti", Integer.valueOf(R.string.game_triplepatti)));
        // A labelRes of R.string.title_single, title_jodi or title_singlepatti gives a fixed
        // upper-case title. Any other non-null labelRes is shown upper-cased in the default
        // locale. Only a null labelRes falls back to the "game" extra.
        if (labelRes == null || labelRes.intValue() != R.string.title_single) {
            if (labelRes == null || labelRes.intValue() != R.string.title_jodi) {
                if (labelRes == null || labelRes.intValue() != R.string.title_singlepatti) {
                    if (labelRes != null) {
                        label = activity.getString(labelRes.intValue());
                        Intrinsics.checkNotNullExpressionValue(label, "getString(...)");
                        Locale locale = Locale.getDefault();
                        Intrinsics.checkNotNullExpressionValue(locale, "getDefault(...)");
                        gameType = label.toUpperCase(locale);
                        Intrinsics.checkNotNullExpressionValue(gameType, "toUpperCase(...)");
                    } else {
                        switch (game) {
                            case "triplepatti":
                                label = "TRIPLEPATTI";
                                gameType = label;
                                break;
                            case "singlepatti":
                                label = "SINGLEPATTI";
                                gameType = label;
                                break;
                            case "doublepatti":
                                label = "DOUBLEPATTI";
                                gameType = label;
                                break;
                            case "single":
                                label = "SINGLE";
                                gameType = label;
                                break;
                            case "jodi":
                                label = "JODI";
                                gameType = label;
                                break;
                            // An unknown or empty game, such as "", shows
                            // R.string.game_label_default upper-cased.
                            default:
                                Integer resId = (Integer) labelMap.get(game);
                                label = activity.getString(resId != null ? resId.intValue() : R.string.game_label_default);
                                Intrinsics.checkNotNullExpressionValue(label, "getString(...)");
                                Locale locale = Locale.getDefault();
                                Intrinsics.checkNotNullExpressionValue(locale, "getDefault(...)");
                                gameType = label.toUpperCase(locale);
                                Intrinsics.checkNotNullExpressionValue(gameType, "toUpperCase(...)");
                                break;
                        }
                    }
                } else {
                    label = "SINGLEPATTI";
                    gameType = label;
                }
            } else {
                label = "JODI";
                gameType = label;
            }
        } else {
            label = "SINGLE";
            gameType = label;
        }
        ((TextView) activity.findViewById(R.id.tv_title)).setText(gameType);
        TextView marketLabel = (TextView) activity.findViewById(R.id.tv_market_name);
        String market = activity.getIntent().getStringExtra("market");
        // Underscores become spaces, the text is upper-cased and " ," is appended, so "day_market"
        // shows as "DAY MARKET ,". A missing extra shows just " ,".
        String marketName = (market != null ? market : "").replace('_', ' ');
        Intrinsics.checkNotNullExpressionValue(marketName, "replace(...)");
        Locale locale = Locale.getDefault();
        Intrinsics.checkNotNullExpressionValue(locale, "getDefault(...)");
        String marketUpper = marketName.toUpperCase(locale);
        Intrinsics.checkNotNullExpressionValue(marketUpper, "toUpperCase(...)");
        marketLabel.setText(marketUpper.concat(" ,"));
        TextView dateText = (TextView) activity.findViewById(R.id.tv_bet_date);
        // Today's date is shown with a two-digit day, a comma, the short month name and a
        // four-digit year, in the default locale.
        dateText.setText(new SimpleDateFormat("dd, MMM yyyy", Locale.getDefault()).format(new Date()));
        TextView walletText = (TextView) activity.findViewById(R.id.tv_wallet_balance);
        String prefsName = AppConstants.PREFS_NAME;
        // The wallet balance is read from the "matka" preferences and shows "0" when it is unset.
        walletText.setText(activity.getSharedPreferences("matka", Context.MODE_PRIVATE).getString("wallet", "0"));
        int inputLength = 2;
        final TextView limitText = (TextView) activity.findViewById(R.id.tv_bet_limits);
        // The limits text and the four label-for links are set only when their views exist, so
        // layouts that lack them still work.
        if (limitText != null) {
            limitText.setText(activity.getString(R.string.bet_limits_fmt, AppConstants.MIN_BET, AppConstants.MAX_BET));
        }
        final EditText amountInput = (EditText) activity.findViewById(R.id.et_number);
        TextView textView = (TextView) activity.findViewById(R.id.label_number);
        if (textView != null) {
            textView.setLabelFor(R.id.et_number);
        }
        TextView sideLabel = (TextView) activity.findViewById(R.id.label_points);
        if (sideLabel != null) {
            sideLabel.setLabelFor(R.id.et_points);
        }
        TextView gameLabel = (TextView) activity.findViewById(R.id.label_game_value);
        if (gameLabel != null) {
            gameLabel.setLabelFor(R.id.et_game_value);
        }
        TextView rateText = (TextView) activity.findViewById(R.id.label_rate_value);
        if (rateText != null) {
            rateText.setLabelFor(R.id.et_rate_value);
        }
        // Number-field setup runs only when labelRes is null, that is, when the title came from
        // the "game" extra.
        if (amountInput != null && labelRes == null) {
            boolean isPatti = StringsKt.contains(game, "patti", false);
            amountInput.setHint(activity.getString(R.string.hint_enter_number));
            // Maximum digits are 3 for any game containing "patti", 2 for "jodi" and 1 otherwise.
            // So "doublepatti" allows 3 digits and "single" allows 1.
            if (isPatti) {
                inputLength = 3;
            } else if (!game.equals("jodi")) {
                inputLength = 1;
            }
            // setFilters replaces every existing filter on the field with this single length cap.
            amountInput.setFilters(new InputFilter.LengthFilter[]{new InputFilter.LengthFilter(inputLength)});
            TextView amountLabel = (TextView) activity.findViewById(R.id.label_number);
            if (amountLabel != null) {
                View view = activity.findViewById(R.id.side_right);
                // The hint follows whether R.id.side_right is selected. setupSideButtons uses that view
                // as the right side button.
                amountLabel.setText(view != null && view.isSelected() ? R.string.label_close_digit : R.string.label_open_digit);
            }
        }
        // Bet-list path: re-counts on every text change in et_bet_entry. The return means the
        // digit-input listener below is not attached on this path.
        if (showBetList != 0) {
            EditText amount = (EditText) activity.findViewById(R.id.et_bet_entry);
            // prevCount starts at 0 and holds the last count seen. updateItemCount compares
            // against it so that it scrolls only when entries were added.
            IntRef prevCount = new IntRef();
            Intrinsics.checkNotNull(amount);
            DeferredActionResult countCallback = new DeferredActionResult(activity, 1, prevCount);
            // Text changes in the field are routed through AmountTextWatcher (code 10) to
            // countCallback.
            amount.addTextChangedListener(new AmountTextWatcher(countCallback, 10));
            // countCallback and updateItemCount each run once here, so the screen matches the
            // current list before any typing. If the list already has items, this first call also
            // scrolls, because prevCount is still 0.
            countCallback.invoke();
            updateItemCount(activity, prevCount);
            return;
        }
        // With bit 16 clear, R.id.et_bet_entry is used in mode 1. With it set, R.id.et_points is used with
        // selectedSide as the mode.
        EditText digits = (EditText) activity.findViewById(useDigitInput != 0 ? R.id.et_bet_entry : R.id.et_points);
        int inputMode = useDigitInput != 0 ? 1 : selectedSide;
        Intrinsics.checkNotNull(digits);
        // The listener is invoked once right away, so its output matches the field before the
        // first edit.
        final MultiplierTextUpdater sideListener = new MultiplierTextUpdater(activity, digits, inputMode);
        digits.addTextChangedListener(new AmountTextWatcher(sideListener, 10));
        sideListener.invoke();
    }

    /**
     * The layout must contain R.id.list, bets_empty, tv_bet_count and btn_submit, and also
     * bet_scroll when the count grows, because each is used without a null check. Only
     * bets_summary_group may be absent.
     */
    public static final void updateItemCount(AppCompatActivity activity, IntRef prevCount) {
        RecyclerView.Adapter adapter = ((RecyclerView) activity.findViewById(R.id.list)).getAdapter();
        int selectedCount = adapter != null ? adapter.getItemCount() : 0;
        // The empty view shows only at count 0.
        activity.findViewById(R.id.bets_empty).setVisibility(selectedCount == 0 ? View.VISIBLE : View.GONE);
        ((TextView) activity.findViewById(R.id.tv_bet_count)).setText(String.valueOf(selectedCount));
        View openCloseGroup = activity.findViewById(R.id.bets_summary_group);
        if (openCloseGroup != null) {
            openCloseGroup.setVisibility(selectedCount > 0 ? View.VISIBLE : View.GONE);
        }
        // Submit is enabled only while at least one entry exists.
        activity.findViewById(R.id.btn_submit).setEnabled(selectedCount > 0);
        // Scrolling happens only on growth. Going from 2 to 3 entries posts DispatchTask code 13
        // on the scroll view after 150 ms, while going from 3 to 2, or staying at 3, does not.
        if (selectedCount > prevCount.element) {
            NestedScrollView scrollView = (NestedScrollView) activity.findViewById(R.id.bet_scroll);
            scrollView.postDelayed(new DispatchTask(activity, 13, scrollView), 150L);
        }
        // prevCount is updated after the comparison, so the next call compares against this count.
        prevCount.element = selectedCount;
    }

    /**
     * The side toggle appears only when the game is not "jodi" and no "timing" extra is present.
     * Otherwise the group is hidden and the callback receives side 0.
     */
    public static void setupSideButtons(AppCompatActivity activity, Function1 adapter) {
        Intent intent = activity.getIntent();
        String gameExtra = intent.getStringExtra("game");
        if (gameExtra == null) {
            gameExtra = "";
        }
        final String game = gameExtra;
        final boolean hasGaliSide = intent.hasExtra("gali_side");
        final TextView selectLeft = (TextView) activity.findViewById(R.id.side_left);
        final TextView selectRight = (TextView) activity.findViewById(R.id.side_right);
        View sideGroup = activity.findViewById(R.id.side_group);
        int defaultSide = 0;
        if (!game.equals("jodi") && !intent.hasExtra("timing")) {
            // A "gali_side" extra makes the open side available and uses Left/Right labels.
            // Without that extra, open is available only when "open_av" is "1".
            boolean openAvailable = hasGaliSide || Intrinsics.areEqual(intent.getStringExtra("open_av"), "1");
            // When open is unavailable, the left button is disabled and shows
            // R.string.side_open_closed.
            selectLeft.setEnabled(openAvailable);
            String leftText;
            if (hasGaliSide) {
                leftText = "Left";
            } else {
                leftText = activity.getString(openAvailable ? R.string.side_open : R.string.side_open_closed);
                Intrinsics.checkNotNullExpressionValue(leftText, "getString(...)");
            }
            selectLeft.setText(leftText);
            String rightText;
            if (hasGaliSide) {
                rightText = "Right";
            } else {
                rightText = activity.getString(R.string.side_close);
                Intrinsics.checkNotNullExpressionValue(rightText, "getString(...)");
            }
            selectRight.setText(rightText);
            selectLeft.setOnClickListener(new LeftSideClickListener(openAvailable, adapter, selectLeft, selectRight, activity));
            selectRight.setOnClickListener(new PaymentReceiptSubmitListener(adapter, selectLeft, selectRight, activity));
            // The starting side is 1 when open is unavailable or "gali_side" is "right", and 0
            // otherwise. For example, an "open_av" of "0" with no "gali_side" starts on the close
            // side, with the left button disabled.
            GameScreenHelper.selectSide(adapter, selectLeft, selectRight, activity,
                    !openAvailable || Intrinsics.areEqual(intent.getStringExtra("gali_side"), "right") ? 1 : defaultSide);
            return;
        }
        sideGroup.setVisibility(View.GONE);
        adapter.invoke(Integer.valueOf(0));
    }

    /**
     * The side is reported to the callback first, then both buttons are restyled. Side 0 selects
     * only the left button and side 1 only the right. Any other value leaves both unselected, and
     * the label then shows the close-digit text.
     */
    public static final void selectSide(Function1 adapter, TextView leftButton, TextView rightButton, AppCompatActivity activity, int side) {
        adapter.invoke(Integer.valueOf(side));
        GameScreenHelper.styleSideButton(leftButton, side == 0);
        GameScreenHelper.styleSideButton(rightButton, side == 1);

        TextView gameLabel = (TextView) activity.findViewById(R.id.label_number);
        if (gameLabel != null) {
            gameLabel.setText(side == 0 ? R.string.label_open_digit : R.string.label_close_digit);
        }
    }

    /**
     * Selected and unselected buttons use the same background and text color resources, so any
     * visible difference has to come from state lists in those resources that react to the
     * selected or activated flags.
     */
    public static void styleSideButton(TextView view, boolean selected) {
        Intrinsics.checkNotNullParameter(view, "view");
        view.setBackgroundResource(R.drawable.bg_rounded_rect);
        view.setTextColor(ContextCompat.getColor(view.getContext(), R.color.bet_tab_text));
        view.setSelected(selected);
        view.setActivated(selected);
    }

    // AppSettings' name for bindNotificationSwitch.
    public static void bindSwitch(SwitchCompat switchCompat, SharedPreferences prefs) {
        bindNotificationSwitch(switchCompat, prefs);
    }

    // At start-up: the results channel, and the "result" topic unless the user turned it off.
    public static void init(Context context) {
        // subscribeResultTopic creates the channel itself, so a single call covers both steps.
        subscribeResultTopic(context);
    }

    public static void createNotificationChannel(Context context) {
        // Below API 26 there are no notification channels, so nothing is done. NotificationHelper
        // builds and configures the channel before it is registered.
        if (Build.VERSION.SDK_INT >= 26) {
            NotificationManager manager = context.getSystemService(NotificationManager.class);
            NotificationChannel channel = NotificationHelper.createChannel();
            NotificationHelper.describeChannel(channel);
            NotificationHelper.enableVibration(channel);
            manager.createNotificationChannel(channel);
        }
    }

    public static void subscribeResultTopic(Context context) {
        GameScreenHelper.createNotificationChannel(context);
        String prefsName = AppConstants.PREFS_NAME;
        SharedPreferences prefs = context.getSharedPreferences("matka", Context.MODE_PRIVATE);
        // Only an explicit "0" unsubscribes. A missing preference (null) subscribes, so the topic
        // is on by default.
        boolean resultDisabled = Intrinsics.areEqual(prefs.getString("result", null), "0");
        FirebaseMessaging firebaseMessaging = FirebaseMessaging.getInstance();
        Intrinsics.checkNotNullExpressionValue(firebaseMessaging, "getInstance(...)");
        Task resultTask;
        if (!resultDisabled) {
            resultTask = firebaseMessaging.subscribeToTopic("result");
        } else {
            resultTask = firebaseMessaging.unsubscribeFromTopic("result");
        }
        UiCallbackAction saveState = new UiCallbackAction(prefs, 10);
        TaskCallback onDone = new TaskCallback(saveState, 17);
        // The completion callback runs on the main thread and wraps UiCallbackAction code 10,
        // which is given the same preferences.
        resultTask.addOnCompleteListener(TaskExecutors.MAIN_THREAD, onDone);
    }

}
