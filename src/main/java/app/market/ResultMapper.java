package app.market;

import android.speech.tts.TextToSpeech;
import android.widget.EditText;

import com.rallanix.gamatkafff.Activity.DelhiJodiMarkets;
import com.rallanix.gamatkafff.Activity.MainActivity;
import com.rallanix.gamatkafff.Activity.OTPVerification;
import com.rallanix.gamatkafff.Activity.Profile;
import com.rallanix.gamatkafff.Activity.StarlineMarkets;
import com.rallanix.gamatkafff.Activity.StarlineTimings;
import com.rallanix.gamatkafff.Activity.Withdraw;

import java.util.Arrays;

import org.json.JSONObject;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

/**
 * A single-method function object whose behaviour is chosen by caseId. It is used as a byte
 * formatter, a field extractor and a predicate.
 */
public final class ResultMapper implements Function1 {
    public final int caseId;

    public ResultMapper(int caseId) {
        this.caseId = caseId;
    }

    @Override
    public final Object invoke(Object p0) {
        switch (this.caseId) {
            case 0:
                Byte it = (Byte) p0;
                // Unboxing throws on a null byte before any formatting is done.
                it.byteValue();
                // Writes two lowercase hex digits. Negative bytes are shown unsigned, so 10 gives
                // "0a" and -1 gives "ff".
                return String.format("%02x", Arrays.copyOf(new Object[]{it}, 1));
            case 1:
                Byte it2 = (Byte) p0;
                it2.byteValue();
                return String.format("%02x", Arrays.copyOf(new Object[]{it2}, 1));
            case 2:
                Market it3 = (Market) p0;
                int i = DelhiJodiMarkets.DEFAULT_VALUE;
                Intrinsics.checkNotNullParameter(it3, "it");
                return it3.opening;
            case 3:
                Market it4 = (Market) p0;
                int i2 = DelhiJodiMarkets.DEFAULT_VALUE;
                Intrinsics.checkNotNullParameter(it4, "it");
                return it4.closing;
            case 4:
                Market it5 = (Market) p0;
                int i3 = DelhiJodiMarkets.DEFAULT_VALUE;
                Intrinsics.checkNotNullParameter(it5, "it");
                // True means the market is not open.
                return Boolean.valueOf(!it5.isOpen);
            case 5:
                JSONObject it6 = (JSONObject) p0;
                TextToSpeech tts = MainActivity.tts;
                // optString returns "" when the key is absent, so the result is never null.
                String optString = it6.optString("open_time");
                Intrinsics.checkNotNullExpressionValue(optString, "optString(...)");
                return optString;
            case 6:
                JSONObject it7 = (JSONObject) p0;
                TextToSpeech tts2 = MainActivity.tts;
                String optString2 = it7.optString("close_time");
                Intrinsics.checkNotNullExpressionValue(optString2, "optString(...)");
                return optString2;
            case 7:
                JSONObject it8 = (JSONObject) p0;
                TextToSpeech tts3 = MainActivity.tts;
                // True only when neither is_open nor is_close is "1".
                return Boolean.valueOf((Intrinsics.areEqual(it8.optString("is_open"), "1") || Intrinsics.areEqual(it8.optString("is_close"), "1")) ? false : true);
            case 8:
                EditText it9 = (EditText) p0;
                int i4 = OTPVerification.defaultValue;
                Intrinsics.checkNotNullParameter(it9, "it");
                return it9.getText().toString();
            case 9:
                String it10 = (String) p0;
                int i5 = Profile.DEFAULT_VALUE;
                Intrinsics.checkNotNullParameter(it10, "it");
                return StringsKt.take(it10, 1);
            case 10:
                MarketRow it11 = (MarketRow) p0;
                int i6 = StarlineMarkets.DEFAULT_STATE;
                Intrinsics.checkNotNullParameter(it11, "it");
                return it11.nextTime;
            case 11:
                MarketRow it12 = (MarketRow) p0;
                int i7 = StarlineMarkets.DEFAULT_STATE;
                Intrinsics.checkNotNullParameter(it12, "it");
                // True when nextTime cannot be parsed, because parseTime reports that as
                // Integer.MAX_VALUE.
                return Boolean.valueOf(MarketTimes.parseTime(it12.nextTime) == Integer.MAX_VALUE);
            case 12:
                Slot it13 = (Slot) p0;
                int i8 = StarlineTimings.DEFAULT_STATE;
                Intrinsics.checkNotNullParameter(it13, "it");
                return it13.time;
            case 13:
                Slot it14 = (Slot) p0;
                int i9 = StarlineTimings.DEFAULT_STATE;
                Intrinsics.checkNotNullParameter(it14, "it");
                String status = it14.status;
                // Both "closed" and "completed" count as finished slots.
                return Boolean.valueOf(Intrinsics.areEqual(status, "closed") || Intrinsics.areEqual(status, "completed"));
            default:
                Byte it15 = (Byte) p0;
                it15.byteValue();
                int i10 = Withdraw.INITIAL_MODE;
                return String.format("%02x", Arrays.copyOf(new Object[]{it15}, 1));
        }
    }
}
