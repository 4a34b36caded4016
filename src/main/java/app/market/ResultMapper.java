/*
 * A single Function1 whose behaviour is picked by caseId, used as small extractors and formatters.
 * Cases 0 and 1 and any unlisted id turn a Byte into two lowercase hex digits. Cases 2 to 4 read a
 * Market's opening time, closing time and negated isOpen. Cases 5 to 7 read open_time, close_time
 * and an open flag from a JSONObject. Case 8 reads an EditText, case 9 takes a first character,
 * and cases 10 to 13 read MarketRow and Slot fields. p0 is cast to the type its case expects, so a
 * mismatched input throws ClassCastException.
 */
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
                it.byteValue();
                // Formatter prints a negative byte as its unsigned value, so (byte) -1 gives "ff"
                // and 10 gives "0a"; SnapshotStore builds its hex digest with this case.
                return String.format("%02x", Arrays.copyOf(new Object[]{it}, 1));
            case 1:
                Byte it2 = (Byte) p0;
                it2.byteValue();
                return String.format("%02x", Arrays.copyOf(new Object[]{it2}, 1));
            case 2:
                Market openingMarket = (Market) p0;
                int i = DelhiJodiMarkets.DEFAULT_VALUE;
                Intrinsics.checkNotNullParameter(openingMarket, "it");
                return openingMarket.opening;
            case 3:
                Market closingMarket = (Market) p0;
                int i2 = DelhiJodiMarkets.DEFAULT_VALUE;
                Intrinsics.checkNotNullParameter(closingMarket, "it");
                return closingMarket.closing;
            case 4:
                Market market = (Market) p0;
                int i3 = DelhiJodiMarkets.DEFAULT_VALUE;
                Intrinsics.checkNotNullParameter(market, "it");
                // Returns true for a closed market; as a mode-0 MarketComparator predicate, true
                // ranks 1, after open markets at 0.
                return Boolean.valueOf(!market.isOpen);
            case 5:
                JSONObject openJson = (JSONObject) p0;
                TextToSpeech tts = MainActivity.tts;
                // optString gives an empty string for a missing key, which parseTime then reports
                // as Integer.MAX_VALUE.
                String openTime = openJson.optString("open_time");
                Intrinsics.checkNotNullExpressionValue(openTime, "optString(...)");
                return openTime;
            case 6:
                JSONObject closeJson = (JSONObject) p0;
                TextToSpeech tts2 = MainActivity.tts;
                String closeTime = closeJson.optString("close_time");
                Intrinsics.checkNotNullExpressionValue(closeTime, "optString(...)");
                return closeTime;
            case 7:
                JSONObject marketJson = (JSONObject) p0;
                TextToSpeech tts3 = MainActivity.tts;
                // True only when neither is_open nor is_close equals "1"; a missing key counts as
                // not "1".
                return Boolean.valueOf((Intrinsics.areEqual(marketJson.optString("is_open"), "1") || Intrinsics.areEqual(marketJson.optString("is_close"), "1")) ? false : true);
            case 8:
                EditText input = (EditText) p0;
                int i4 = OTPVerification.defaultValue;
                Intrinsics.checkNotNullParameter(input, "it");
                return input.getText().toString();
            case 9:
                String text = (String) p0;
                int i5 = Profile.DEFAULT_VALUE;
                Intrinsics.checkNotNullParameter(text, "it");
                // take(1) returns the whole string when it is shorter, so an empty input yields an
                // empty string.
                return StringsKt.take(text, 1);
            case 10:
                MarketRow nextRow = (MarketRow) p0;
                int i6 = StarlineMarkets.DEFAULT_STATE;
                Intrinsics.checkNotNullParameter(nextRow, "it");
                return nextRow.nextTime;
            case 11:
                MarketRow row = (MarketRow) p0;
                int i7 = StarlineMarkets.DEFAULT_STATE;
                Intrinsics.checkNotNullParameter(row, "it");
                // True when nextTime cannot be read as a time.
                return Boolean.valueOf(MarketTimes.parseTime(row.nextTime) == Integer.MAX_VALUE);
            case 12:
                Slot timeSlot = (Slot) p0;
                int i8 = StarlineTimings.DEFAULT_STATE;
                Intrinsics.checkNotNullParameter(timeSlot, "it");
                return timeSlot.time;
            case 13:
                Slot slot = (Slot) p0;
                int i9 = StarlineTimings.DEFAULT_STATE;
                Intrinsics.checkNotNullParameter(slot, "it");
                String status = slot.status;
                // True only for an exact, case-sensitive status of closed or completed; a null
                // status gives false.
                return Boolean.valueOf(Intrinsics.areEqual(status, "closed") || Intrinsics.areEqual(status, "completed"));
            default:
                Byte it15 = (Byte) p0;
                it15.byteValue();
                int i10 = Withdraw.INITIAL_MODE;
                return String.format("%02x", Arrays.copyOf(new Object[]{it15}, 1));
        }
    }
}
