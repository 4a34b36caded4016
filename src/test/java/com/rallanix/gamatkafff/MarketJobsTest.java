/*
 * Drives the Starline, Delhi/Gali, rates, chart, notice and how-to-play screens against StubServer
 * and checks them against the data the server holds. Each test signs in and may reshape that data
 * (adding a slot before or after now, clearing lists, issuing a new session). It then launches a
 * screen and waits with awaitRows or assertShows, because replies arrive on network threads.
 * awaitRows lays the RecyclerView out by hand so that row views exist, and rowWith finds a row by
 * any text it shows. Expected values come from the server's own model through firstOpenSlot and
 * now, so the checks hold at any time of day.
 */
package com.rallanix.gamatkafff;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.view.View;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import com.rallanix.gamatkafff.Activity.ChartMenu;
import com.rallanix.gamatkafff.Activity.Charts;
import com.rallanix.gamatkafff.Activity.DelhiGames;
import com.rallanix.gamatkafff.Activity.DelhiJodiMarkets;
import com.rallanix.gamatkafff.Activity.GaliRates;
import com.rallanix.gamatkafff.Activity.GameRates;
import com.rallanix.gamatkafff.Activity.HowToPlay;
import com.rallanix.gamatkafff.Activity.Notice;
import com.rallanix.gamatkafff.Activity.SingleBet;
import com.rallanix.gamatkafff.Activity.SpDpTp;
import com.rallanix.gamatkafff.Activity.SpMotor;
import com.rallanix.gamatkafff.Activity.StarlineGames;
import com.rallanix.gamatkafff.Activity.StarlineMarkets;
import com.rallanix.gamatkafff.Activity.StarlineTimings;
import com.rallanix.gamatkafff.Activity.ThankYou;

import java.math.BigDecimal;
import java.time.LocalDateTime;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import stub.server.StubServer;

/** J25-J33: Starline, Delhi/Gali markets, rates, charts, notice and how to play. */
public class MarketJobsTest extends JobTest {
    /**
     * A Starline market the server's seeded data must include; in chart links it appears
     * URL-encoded as MUMBAI%20STARLINE.
     */
    static final String STARLINE = "MUMBAI STARLINE";

    @Test
    public void j25StarlineMarketsListAndOpenTimings() {
        signIn();
        StarlineMarkets a = launch(StarlineMarkets.class);
        // Waits for at least two rows; the list may hold more.
        List<View> rows = awaitRows(a, R.id.recycler_view, 2);
        View row = rowWith(rows, STARLINE);
        // The row's next time is the earliest slot still open today, or "Closed" when there is
        // none, so the expectation is worked out from the server's data at run time.
        StubServer.Slot next = firstOpenSlot(STARLINE);
        assertEquals(next == null ? "Closed" : next.time(), ((TextView) row.findViewById(R.id.row_next_time)).getText().toString());
        row.performClick();
        Intent timings = next(a);
        assertEquals(StarlineTimings.class.getName(), timings.getComponent().getClassName());
        assertEquals(STARLINE, timings.getStringExtra("market"));
        // The chart link is the base URL plus chart/getChart.php with the market name URL-encoded,
        // the space becoming %20.
        row.findViewById(R.id.row_chart).performClick();
        assertEquals(server.baseUrl() + "chart/getChart.php?market=MUMBAI%20STARLINE", next(a).getStringExtra("href"));
    }

    @Test
    public void j26StarlineTimingsPickAnOpenSlot() {
        signIn();
        // The slot is shown as upcoming below, so the offset of 10 places it ahead of the server's
        // clock and guarantees one open slot whatever the hour.
        String slot = server.addStarlineSlot(STARLINE, 10);
        StarlineTimings a = launch(StarlineTimings.class, new Intent().putExtra("market", STARLINE));
        View row = rowWith(awaitRows(a, R.id.recycler_view, 1), slot);
        assertEquals(context().getString(R.string.slot_upcoming), ((TextView) row.findViewById(R.id.slot_status)).getText().toString());
        row.findViewById(R.id.slot_play).performClick();
        Intent games = next(a);
        assertEquals(StarlineGames.class.getName(), games.getComponent().getClassName());
        assertEquals(STARLINE, games.getStringExtra("market"));
        assertEquals(slot, games.getStringExtra("timing"));
        // The "validate" picker offers the open slots only, the earliest first.
        click(a, R.id.validate);
        // The picker is the latest dialog, an AppCompat AlertDialog whose ListView holds the
        // offered times.
        ListView items = ((AlertDialog) ShadowDialog.getLatestDialog()).getListView();
        List<String> open = new ArrayList<>();
        for (StubServer.Slot s : server.starline(STARLINE).slots) {
            // Counts the slots open now and dated today, the same filter the picker is expected to
            // apply.
            if (s.open(now()) && s.at.toLocalDate().equals(now().toLocalDate())) {
                open.add(s.time());
            }
        }
        assertEquals(open.size(), items.getCount());
        // The added slot is expected at index 0, which needs it to be the earliest open slot of
        // today.
        assertEquals(slot, items.getAdapter().getItem(0));
        // A null view and id 0 are enough for the list to fire its item listener for position 0.
        items.performItemClick(null, 0, 0);
        assertEquals(slot, next(a).getStringExtra("timing"));
    }

    @Test
    public void j27StarlineGameButtonsAndOneStarlineBet() {
        signIn();
        String slot = server.addStarlineSlot(STARLINE, 10);
        StarlineGames a = launch(StarlineGames.class, new Intent().putExtra("market", STARLINE).putExtra("timing", slot));
        // Each row holds a button id, the expected activity class and the expected game extra.
        // singlepatti and doublepatti each appear twice: once for SpDpTp and once for SpMotor.
        Object[][] buttons = {{R.id.jodi, SingleBet.class, "single"}, {R.id.ll_harup, SpDpTp.class, "singlepatti"},
                {R.id.ll_sign_exind, SpDpTp.class, "doublepatti"}, {R.id.ll_set, SpDpTp.class, "triplepatti"},
                {R.id.ll_non_set, SpMotor.class, "singlepatti"}, {R.id.ll_sign_other, SpMotor.class, "doublepatti"}};
        Intent single = null;
        for (Object[] b : buttons) {
            click(a, (Integer) b[0]);
            Intent i = next(a);
            assertEquals(((Class<?>) b[1]).getName(), i.getComponent().getClassName());
            assertEquals(b[2], i.getStringExtra("game"));
            assertEquals(STARLINE, i.getStringExtra("market"));
            assertEquals(slot, i.getStringExtra("timing"));
            // Every Starline game screen gets a list of 10 entries.
            assertEquals(10, i.getStringArrayListExtra("list").size());
            // Keeps only the first intent, the SingleBet one from R.id.jodi, for the bet placed
            // after the loop.
            single = single == null ? i : single;
            if (b[2].equals("triplepatti")) {
                // Only the triple button's screen is actually launched; the other intents are only
                // inspected.
                assertEquals(2, ((SpDpTp) follow(i)).betMode); // opens on the triple tab
            }
        }
        SingleBet bet = follow(single);
        type(bet, R.id.et_number, "7");
        type(bet, R.id.et_points, "20");
        // The bet must be added to the list before submit; submit then sends it to the server.
        click(bet, R.id.btn_add_bet);
        click(bet, R.id.btn_submit);
        assertEquals(ThankYou.class.getName(), next(bet).getComponent().getClassName());
        StubServer.Bet placed = server.bets.get(0);
        // The server records the bet under the starline family, with the market, the typed number
        // and the chosen slot.
        assertEquals(Arrays.asList("starline", STARLINE, "7", slot), Arrays.asList(placed.family, placed.market, placed.number, placed.timing));
        // compareTo ignores scale, so 20, 20.0 and 20.00 all match, where equals would not.
        assertEquals(0, new BigDecimal("20").compareTo(placed.amount));
        // The seeded 5000 less the 20 points gives 4980; the closed-slot test checks that the same
        // 5000 stays untouched.
        assertEquals("4980", server.wallet(MOBILE));
    }

    @Test
    public void j28GaliMarketsOpenOneAndItsGames() {
        signIn();
        DelhiJodiMarkets a = launch(DelhiJodiMarkets.class);
        // Three rows are awaited; the tests expect them to include GALI and, in the closed-market
        // test, FARIDABAD.
        List<View> rows = awaitRows(a, R.id.list, 3);
        rowWith(rows, "GALI").performClick();
        Intent games = next(a);
        assertEquals(DelhiGames.class.getName(), games.getComponent().getClassName());
        assertEquals("GALI", games.getStringExtra("market"));
        // The message view stays gone once the list has loaded.
        assertEquals(View.GONE, a.findViewById(R.id.markets_message).getVisibility());
        DelhiGames g = follow(games);
        click(g, R.id.delhi_jodi);
        Intent jodi = next(g);
        assertEquals(SingleBet.class.getName(), jodi.getComponent().getClassName());
        assertEquals("jodi", jodi.getStringExtra("game"));
        // The jodi screen gets 100 entries, against the 10 the Starline single game gets.
        assertEquals(100, jodi.getStringArrayListExtra("list").size());
        click(g, R.id.delhi_single_left);
        Intent left = next(g);
        assertEquals("single", left.getStringExtra("game"));
        // The left single game keeps game "single" and is told its side through the gali_side
        // extra.
        assertEquals("left", left.getStringExtra("gali_side"));
    }

    @Test
    public void j29GameRatesShowTheServersRates() {
        signIn();
        GameRates a = launch(GameRates.class);
        // Waiting on the first field alone is enough when all seven fields are filled from one
        // reply.
        await(() -> text(a, R.id.rateSingle).equals(server.rates.get("single")));
        int[] ids = {R.id.rateSingle, R.id.rateJodi, R.id.rateSinglePatti, R.id.rateDoublePatti, R.id.rateTriplePatti,
                R.id.rateHalfSangam, R.id.rateFullSangam};
        // keys[i] is the server's rate key for ids[i], so both arrays must keep the same order and
        // length.
        String[] keys = {"single", "jodi", "singlepatti", "doublepatti", "triplepatti", "halfsangam", "fullsangam"};
        for (int i = 0; i < ids.length; i++) {
            assertEquals(server.rates.get(keys[i]), text(a, ids[i]));
        }
    }

    @Test
    public void j30GaliRatesShowBidAndWin() {
        signIn();
        GaliRates a = launch(GaliRates.class);
        // Waits until the win field shows a ₹-prefixed value, which means the reply has been
        // applied.
        await(() -> text(a, R.id.rate_jodi_win).startsWith("₹"));
        // Order is jodi bid and win, then left bid and win, then right bid and win.
        assertEquals(Arrays.asList("₹10", "₹950", "₹10", "₹95", "₹10", "₹95"), Arrays.asList(text(a, R.id.rate_jodi_bid),
                text(a, R.id.rate_jodi_win), text(a, R.id.rate_left_bid), text(a, R.id.rate_left_win),
                text(a, R.id.rate_right_bid), text(a, R.id.rate_right_win)));
    }

    @Test
    public void j31ChartMenuOpensTheHttpsChartPage() {
        signIn();
        // The category extra selects the Starline charts, and exactly two markets are expected.
        ChartMenu a = launch(ChartMenu.class, new Intent().putExtra("category", "starline"));
        List<View> rows = awaitRows(a, R.id.list, 2);
        assertEquals(2, rows.size());
        rowWith(rows, STARLINE).findViewById(R.id.click_area).performClick();
        Intent chart = next(a);
        // This menu builds its links on chart2/getChart.php, not on the chart/ path the Starline
        // markets list uses.
        String href = server.baseUrl() + "chart2/getChart.php?market=MUMBAI%20STARLINE";
        assertEquals(href, chart.getStringExtra("href"));
        Charts c = follow(chart);
        // Robolectric's WebView does not fetch: it records the URL the screen asked it to load.
        assertEquals(href, shadowOf((WebView) c.findViewById(R.id.web)).getLastLoadedUrl());
        assertEquals(View.GONE, c.findViewById(R.id.chart_fallback).getVisibility());
        // A page elsewhere than the configured https host is never loaded: the fallback shows.
        Charts other = launch(Charts.class, new Intent().putExtra("href", "http://127.0.0.1:" + server.port() + "/chart2/getChart.php?market=X"));
        assertNull(shadowOf((WebView) other.findViewById(R.id.web)).getLastLoadedUrl());
        assertEquals(View.VISIBLE, other.findViewById(R.id.chart_fallback).getVisibility());
    }

    @Test
    public void j32NoticeShowsTheServersNotice() {
        signIn();
        Notice a = launch(Notice.class);
        // Uses contains, not equals, so other text around the notice body does not fail the check.
        await(() -> text(a, R.id.noticeText).contains("Results are declared on time every day."));
        assertEquals(View.GONE, a.findViewById(R.id.notice_message).getVisibility());
    }

    @Test
    public void j33HowToPlayShowsNumberedParagraphsWithLinks() {
        signIn();
        HowToPlay a = launch(HowToPlay.class);
        LinearLayout sections = a.findViewById(R.id.how_to_sections);
        await(() -> sections.getChildCount() > 0);
        // Sections are numbered from 1, so the third and last one shows "3".
        assertEquals(3, sections.getChildCount());
        View last = sections.getChildAt(2);
        assertEquals("3", ((TextView) last.findViewById(R.id.how_to_number)).getText().toString());
        CharSequence rules = ((TextView) last.findViewById(R.id.how_to_section_text)).getText();
        assertTrue(rules.toString().contains("the rules"));
        // Exactly one clickable link is expected inside the third section's text.
        assertEquals(1, ((Spanned) rules).getSpans(0, rules.length(), ClickableSpan.class).length);
    }

    @Test
    public void staleSessionShowsTheSessionMessageOnEveryScreen() {
        signIn();
        server.newSession(MOBILE); // logged in elsewhere: the stored session is no longer valid
        String expired = context().getString(R.string.session_expired);
        String invalid = context().getString(R.string.session_invalidated);
        // Each screen is launched with the stale session; StarlineTimings and ChartMenu show
        // session_invalidated, the others session_expired.
        assertShows(expired, launch(StarlineMarkets.class), R.id.markets_error);
        assertShows(invalid, launch(StarlineTimings.class, new Intent().putExtra("market", STARLINE)), R.id.timings_error);
        assertShows(expired, launch(DelhiJodiMarkets.class), R.id.markets_message);
        assertShows(expired, launch(GameRates.class), R.id.error_message);
        assertShows(expired, launch(GaliRates.class), R.id.rates_message);
        assertShows(invalid, launch(ChartMenu.class), R.id.chart_message);
        assertShows(expired, launch(Notice.class), R.id.notice_message);
        assertShows(expired, launch(HowToPlay.class), R.id.how_to_message);
    }

    @Test
    public void closedSlotsAndClosedGaliMarketsCannotBePlayed() {
        signIn();
        String passed = server.addStarlineSlot(STARLINE, -10);
        // Removes every slot open now, so all that remain, including the one added with offset
        // -10, are closed.
        server.starline(STARLINE).slots.removeIf(s -> s.open(now()));
        StarlineTimings a = launch(StarlineTimings.class, new Intent().putExtra("market", STARLINE));
        rowWith(awaitRows(a, R.id.recycler_view, 1), passed).findViewById(R.id.slot_play).performClick();
        // Tapping play on a closed slot only shows a toast and starts nothing.
        assertEquals(context().getString(R.string.starlineClosed), toast());
        assertNull(shadowOf(a).getNextStartedActivity());
        click(a, R.id.validate);
        // With no open slot left, validate shows a toast instead of a picker.
        assertEquals(context().getString(R.string.no_active_timings), toast());

        // The server refuses a bet on a passed slot even if a screen sends one.
        SingleBet bet = launch(SingleBet.class, new Intent().putExtra("market", STARLINE).putExtra("timing", passed)
                .putExtra("game", "single").putStringArrayListExtra("list", new ArrayList<>(Arrays.asList("1", "2"))));
        type(bet, R.id.et_number, "1");
        type(bet, R.id.et_points, "10");
        click(bet, R.id.btn_add_bet);
        click(bet, R.id.btn_submit);
        // Waits for the server's refusal toast; toast() is checked for null first because no toast
        // may have shown yet.
        await(() -> toast() != null && toast().startsWith("Betting is closed"));
        // Nothing is recorded, and the wallet keeps the seeded 5000.
        assertTrue(server.bets.isEmpty());
        assertEquals("5000", server.wallet(MOBILE));

        DelhiJodiMarkets d = launch(DelhiJodiMarkets.class);
        // FARIDABAD must be closed in the seeded data, so tapping it shows a toast instead of
        // opening DelhiGames.
        rowWith(awaitRows(d, R.id.list, 3), "FARIDABAD").performClick();
        assertEquals(context().getString(R.string.closed), toast());
        assertNull(shadowOf(d).getNextStartedActivity());
    }

    @Test
    public void emptyListsShowTheirMessages() {
        signIn();
        // Clears only the first Starline market's slots, so its timings screen gets an empty list.
        server.starlines.get(0).slots.clear();
        StarlineTimings t = launch(StarlineTimings.class, new Intent().putExtra("market", server.starlines.get(0).name));
        assertShows(context().getString(R.string.no_data), t, R.id.timings_error);
        // Clearing both lists gives the markets, Delhi and chart screens empty replies.
        server.starlines.clear();
        server.markets.clear();
        StarlineMarkets s = launch(StarlineMarkets.class);
        assertShows(context().getString(R.string.list_empty), s, R.id.markets_error);
        // With no markets, the opens_in button shows the no_data toast.
        click(s, R.id.opens_in);
        assertEquals(context().getString(R.string.no_data), toast());
        assertShows(context().getString(R.string.empty_markets), launch(DelhiJodiMarkets.class), R.id.markets_message);
        // The chart menu shows its empty-list text before it asks: wait for the reply (progress gone).
        ChartMenu c = launch(ChartMenu.class);
        await(() -> c.findViewById(R.id.chart_progress).getVisibility() == View.GONE);
        assertShows(context().getString(R.string.list_empty), c, R.id.chart_message);
    }

    // ---- helpers ----

    /** The first slot of today still open for bets, or null. */
    private StubServer.Slot firstOpenSlot(String market) {
        StubServer.Slot first = null;
        for (StubServer.Slot s : server.starline(market).slots) {
            // Applies the same open-today filter as j26 and keeps the earliest start; isBefore is
            // strict, so on a tie the first slot found wins.
            if (s.open(now()) && s.at.toLocalDate().equals(now().toLocalDate())
                    && (first == null || s.at.isBefore(first.at))) {
                first = s;
            }
        }
        return first;
    }

    private LocalDateTime now() {
        // The server's clock, not the device's, so the expectations match what the server treats
        // as open.
        return server.now();
    }

    /** Waits for the view to show the expected text (an empty-list text may show before the reply). */
    private static void assertShows(String expected, Activity a, int id) {
        // Polls because the view may first show another text, and checks visibility because a gone
        // view can still hold the expected text.
        await(() -> a.findViewById(id).getVisibility() == View.VISIBLE && expected.equals(text(a, id)));
    }

    /** Waits until the list holds at least n rows, lays it out, and returns its row views. */
    private static List<View> awaitRows(Activity a, int id, int n) {
        RecyclerView list = a.findViewById(id);
        await(() -> list.getAdapter() != null && list.getAdapter().getItemCount() >= n);
        // The RecyclerView creates row views only in a layout pass, so it is measured and laid out
        // at 1080 by 20000 px. The height is tall enough for the rows these tests expect to be
        // created at once.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(20000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 20000);
        List<View> rows = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            rows.add(list.getChildAt(i));
        }
        return rows;
    }

    /**
     * Matches on texts(row), so the text of any visible descendant counts, including a longer name
     * that contains it; the first matching row wins.
     */
    private static View rowWith(List<View> rows, String text) {
        for (View row : rows) {
            if (texts(row).contains(text)) {
                return row;
            }
        }
        throw new AssertionError("no row shows " + text);
    }
}
