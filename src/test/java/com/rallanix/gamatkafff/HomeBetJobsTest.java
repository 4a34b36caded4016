/*
 * Robolectric tests for the home market list, the Games menu and the single, jodi and patti bet
 * screens, each run against StubServer. home marks the notification permission as already
 * requested and then launches MainActivity. row lays out the market RecyclerView by hand and finds
 * a row by its market name. play opens a market's game menu with both sessions open and follows
 * the game that was tapped. The bet tests compare server.bets, the server wallet and the wallet
 * stored in prefs. received and submitWhileStoredSessionChanges read the server's request log only
 * while holding the server's lock.
 */
package com.rallanix.gamatkafff;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.rallanix.gamatkafff.Activity.Games;
import com.rallanix.gamatkafff.Activity.Login;
import com.rallanix.gamatkafff.Activity.MainActivity;
import com.rallanix.gamatkafff.Activity.SingleBet;
import com.rallanix.gamatkafff.Activity.SpDpTp;
import com.rallanix.gamatkafff.Activity.ThankYou;

import org.junit.Test;

import stub.server.StubServer;

/** J16-J19: home markets, the game menu of a market, single/jodi and patti bets, and their rules. */
public class HomeBetJobsTest extends JobTest {

    @Test
    public void homeShowsMarketsWalletAndTicker() {
        signIn();
        MainActivity home = home();
        // Markets load asynchronously, so the test waits for a row before reading the screen.
        await(() -> row(home, "TIME BAZAR") != null);
        // The wallet label shows the server's starting 5000 after the rupee sign.
        assertEquals("₹ 5000", text(home, R.id.wallet_amount));
        assertEquals(server.ticker, text(home, R.id.title));
        // The fetched market list is also saved in prefs as a snapshot; the offline test depends
        // on this.
        assertTrue(prefs().getString("home_market_snapshot_v1", "").contains("SRIDEVI"));
        // A market whose betting is open says so and shows its drawer view.
        assertTrue(texts(row(home, "KALYAN")).contains("Betting is running"));
        assertEquals(View.VISIBLE, row(home, "KALYAN").findViewById(R.id.drawer).getVisibility());
        // A closed market's row shows the result declared on the server.
        assertTrue(texts(row(home, "TIME BAZAR")).contains(server.market("TIME BAZAR").result()));

        row(home, "TIME BAZAR").performClick();
        // Tapping a closed market shows a dialog and speaks through MainActivity.tts instead of
        // opening Games.
        assertTrue(dialogText().contains("Market Close"));
        assertEquals("Market is close", shadowOf(MainActivity.tts).getLastSpokenText());

        row(home, "MILAN DAY").performClick();
        Intent games = next(home);
        assertEquals(Games.class.getName(), games.getComponent().getClassName());
        assertEquals("MILAN DAY", games.getStringExtra("market"));
        // The row passes its session state on as extras: "0" for the open session, which is over,
        // and "1" for the close session.
        assertEquals("0", games.getStringExtra("is_open"));
        assertEquals("1", games.getStringExtra("is_close"));
    }

    @Test
    public void offlineHomeShowsTodaysSnapshot() {
        signIn();
        MainActivity first = home();
        await(() -> row(first, "KALYAN") != null);
        // With the server stopped, the second home screen must rebuild its rows and ticker from
        // the saved snapshot.
        server.stop();
        MainActivity home = home();
        // No request can succeed now, so this row can only come from the snapshot.
        assertNotNull(row(home, "SRIDEVI"));
        assertEquals(server.ticker, text(home, R.id.title));
    }

    @Test
    public void anUnverifiedAccountCannotOpenGames() {
        // verify "0" marks the account as unverified; tapping a running market then only shows
        // check_balance and starts nothing.
        server.users.get(MOBILE).verify = "0";
        signIn();
        MainActivity home = home();
        await(() -> row(home, "KALYAN") != null);
        row(home, "KALYAN").performClick();
        // check_balance is read from the resources, so the assertion follows whatever text that
        // string holds.
        assertEquals(context().getString(R.string.check_balance), toast());
        assertNull(shadowOf(home).getNextStartedActivity());
    }

    @Test
    public void gamesMenuStartsEachBetScreen() {
        Games games = games("KALYAN", "1", "1");
        assertEquals("KALYAN", text(games, R.id.games_title));
        String[][] expected = {{"SingleBet", "single"}, {"SingleBet", "jodi"}, {"SpDpTp", "singlepatti"},
                {"SpMotor", "singlepatti"}, {"SpMotor", "doublepatti"}, {"OddEven", "single"}, {"RedBracket", "jodi"},
                {"HalfSangam", "halfsangam"}, {"FullSangam", "fullsangam"}};
        // The order of GAME_VIEWS must match expected row by row: each tap starts the listed
        // activity with its game extra, the market and open_av "1" taken from is_open, and it
        // drops timing.
        for (int i = 0; i < Games.GAME_VIEWS.length; i++) {
            click(games, Games.GAME_VIEWS[i]);
            Intent bet = next(games);
            assertEquals("com.rallanix.gamatkafff.Activity." + expected[i][0], bet.getComponent().getClassName());
            assertEquals(expected[i][1], bet.getStringExtra("game"));
            assertEquals("KALYAN", bet.getStringExtra("market"));
            assertEquals("1", bet.getStringExtra("open_av"));
            assertNull(bet.getStringExtra("timing"));
        }
    }

    @Test
    public void afterTheOpenSessionOnlyCloseGamesStart() {
        Games games = games("MILAN DAY", "0", "1");
        // With is_open "0", jodi needs the open session, so the tap only shows games_open_over.
        click(games, R.id.game_jodi);
        assertNull(shadowOf(games).getNextStartedActivity());
        assertEquals(context().getString(R.string.games_open_over), toast());
        click(games, R.id.game_single);
        Intent bet = next(games);
        assertEquals("0", bet.getStringExtra("open_av"));
        // Single still opens, with open_av "0" and a list of 10 numbers to choose from.
        assertEquals(10, bet.getStringArrayListExtra("list").size());
    }

    @Test
    public void singleDigitBetIsPlacedAndPaidFromTheWallet() {
        signIn();
        SingleBet bet = play("KALYAN", R.id.game_single);
        type(bet, R.id.et_number, "5");
        type(bet, R.id.et_points, "15");
        click(bet, R.id.btn_add_bet);
        // side_right moves the next row to the CLOSE session, as the second stored bet shows.
        click(bet, R.id.side_right);
        type(bet, R.id.et_number, "7");
        type(bet, R.id.et_points, "50");
        click(bet, R.id.btn_add_bet);
        // 15 + 50 gives the total of 65, and 5000 - 65 leaves 4935 both on the server and on the
        // device.
        assertEquals("65", text(bet, R.id.et_bet_entry));
        click(bet, R.id.btn_submit);
        assertEquals(ThankYou.class.getName(), next(bet).getComponent().getClassName());
        assertEquals(2, server.bets.size());
        assertBet(server.bets.get(0), "KALYAN", "single", "5", "15", "OPEN");
        assertBet(server.bets.get(1), "KALYAN", "single", "7", "50", "CLOSE");
        assertEquals("4935", server.wallet(MOBILE));
        assertEquals("4935", prefs().getString("wallet", null));
        // A 15-point win at 10-95 pays 142 whole coins; home stores the new wallet and the next bet goes through.
        assertEquals(1, server.declareResult("KALYAN", "140"));
        MainActivity home = home();
        // 4935 + 142 = 5077 once home has stored the refreshed wallet.
        await(() -> "5077".equals(prefs().getString("wallet", null)));
        SingleBet again = play("KALYAN", R.id.game_single);
        click(again, R.id.side_right);
        addRow(again, "3", "10");
        click(again, R.id.btn_submit);
        assertEquals(ThankYou.class.getName(), next(again).getComponent().getClassName());
        // 5077 - 10 = 5067: the next bet is charged from the raised wallet.
        assertEquals("5067", server.wallet(MOBILE));
    }

    @Test
    public void jodiBetHasNoSessionChoice() {
        signIn();
        SingleBet bet = play("SRIDEVI", R.id.game_jodi);
        // Jodi hides the session choice, and its bet is stored with an empty session.
        assertEquals(View.GONE, bet.findViewById(R.id.side_group).getVisibility());
        type(bet, R.id.et_number, "42");
        type(bet, R.id.et_points, "20");
        click(bet, R.id.btn_add_bet);
        click(bet, R.id.btn_submit);
        assertEquals(ThankYou.class.getName(), next(bet).getComponent().getClassName());
        assertBet(server.bets.get(0), "SRIDEVI", "jodi", "42", "20", "");
    }

    @Test
    public void pattiBetPlacesEveryPannaOfTheDigit() {
        signIn();
        SpDpTp bet = play("KALYAN", R.id.game_patti);
        // The double-patti tab is chosen before the digit so that the grid lists that family.
        click(bet, R.id.tab_double_patti);
        type(bet, R.id.et_number, "1");
        RecyclerView grid = bet.findViewById(R.id.patti_grid);
        int pannas = grid.getAdapter().getItemCount();
        // Typing the digit 1 on the double-patti tab lists 9 pannas.
        assertEquals(9, pannas);
        type(bet, R.id.et_points, "10");
        click(bet, R.id.btn_add_bet);
        click(bet, R.id.btn_submit);
        assertEquals(ThankYou.class.getName(), next(bet).getComponent().getClassName());
        assertEquals(pannas, server.bets.size());
        for (StubServer.Bet b : server.bets) {
            assertEquals("doublepatti", b.game);
            // The digits of each panna must add up to a sum ending in the typed digit; for example
            // 119 sums to 11, which ends in 1.
            assertEquals(1, (b.number.chars().map(c -> c - '0').sum()) % 10);
        }
        // 9 pannas at 10 points cost 90, which leaves 4910.
        assertEquals("" + (5000 - 10 * pannas), server.wallet(MOBILE));
    }

    @Test
    public void homeWithAStaleSessionLogsOut() {
        signIn();
        server.newSession(MOBILE); // logged in on another device
        MainActivity home = home();
        // A stale session when home starts sends the user to Login and removes the stored session.
        assertEquals(Login.class.getName(), next(home).getComponent().getClassName());
        assertEquals("You are not authorized to use this, please login again", toast());
        assertNull(prefs().getString("session", null));
    }

    @Test
    public void betRowsNeedAListedNumberAndAnAmountWithinLimits() {
        signIn();
        SingleBet single = play("KALYAN", R.id.game_single);
        type(single, R.id.et_points, "100");
        click(single, R.id.btn_add_bet);
        // A row with no number is refused before its amount is checked.
        assertEquals("Enter a valid number", error(single, R.id.et_number));
        type(single, R.id.et_number, "5");
        type(single, R.id.et_points, "5");
        click(single, R.id.btn_add_bet);
        assertEquals("Enter amount between 10 - 10000", error(single, R.id.et_points));
        type(single, R.id.et_points, "25000");
        // An amount above 10000 is capped as it is typed, as on the other bet screens.
        assertEquals("10000", text(single, R.id.et_points));
        // None of the refused attempts added a row.
        assertTrue(single.betNumbers.isEmpty());

        SpDpTp patti = play("KALYAN", R.id.game_patti);
        type(patti, R.id.et_points, "10");
        click(patti, R.id.btn_add_bet);
        // On the patti screen, a missing digit asks for both the digit and a family.
        assertEquals("Enter a digit and choose a Pana family", error(patti, R.id.et_number));
        type(patti, R.id.et_number, "3");
        type(patti, R.id.et_points, "9");
        click(patti, R.id.btn_add_bet);
        assertEquals("Enter amount between 10 - 10000", error(patti, R.id.et_points));
        type(patti, R.id.et_points, "25000");
        assertEquals("10000", text(patti, R.id.et_points));
        // firstList holds no row after the refusals.
        assertTrue(patti.firstList.isEmpty());
    }

    @Test
    public void aBetAboveTheWalletOffersARecharge() {
        // A server wallet of 50 is below both the 100-point row and the patti row of at least 60,
        // so both screens refuse before sending place_bet.php.
        server.setWallet(MOBILE, 50);
        signIn();
        SingleBet single = play("KALYAN", R.id.game_single);
        addRow(single, "5", "100");
        click(single, R.id.btn_submit);
        assertTrue(dialogText().contains("You don't have enough wallet balance to place this bet"));

        SpDpTp patti = play("KALYAN", R.id.game_patti);
        click(patti, R.id.tab_triple_patti);
        addRow(patti, "3", "60");
        click(patti, R.id.btn_submit);
        assertTrue(dialogText().contains("You don't have enough wallet balance to place this bet"));
        assertTrue(server.bets.isEmpty());
        // Starting from 0 scans every request the server has logged during the test.
        assertFalse(received(0, "place_bet.php"));
    }

    @Test
    public void aSessionThatClosedMeanwhileIsRefused() {
        signIn();
        SingleBet single = play("KALYAN", R.id.game_single);
        addRow(single, "5", "100");
        // KALYAN's open session closes after the row was added, so the server's refusal names the
        // session and the screen stays open.
        server.setMarketTimes("KALYAN", -5, 60);
        click(single, R.id.btn_submit);
        await(() -> "Betting is closed for KALYAN open".equals(toast()));
        assertTrue(server.bets.isEmpty());
        assertEquals("5000", server.wallet(MOBILE));
        assertFalse(single.isFinishing());
    }

    @Test
    public void singleBetRepliesThatEndTheSession() {
        signIn();
        SingleBet bet = play("KALYAN", R.id.game_single);
        addRow(bet, "5", "100");
        // The current session is saved so it can be restored after the other-device case.
        String session = prefs().getString("session", null);
        // A different session on the server makes the submit get the not-authorized reply, which
        // only toasts and leaves the screen usable for the next submit.
        server.users.get(MOBILE).session = "OtherDeviceSession0123456789";
        click(bet, R.id.btn_submit);
        await(() -> "You are not authorized to use this, please login again".equals(toast()));

        server.users.get(MOBILE).session = session;
        // A disabled account makes the reply end at Login, with the login flag removed.
        server.users.get(MOBILE).active = false;
        click(bet, R.id.btn_submit);
        assertEquals(Login.class.getName(), next(bet).getComponent().getClassName());
        assertEquals("Your account temporarily disabled by admin", toast());
        assertNull(prefs().getString("login", null));

        server.users.get(MOBILE).active = true;
        signIn();
        bet = play("KALYAN", R.id.game_single);
        addRow(bet, "5", "100");
        // The server takes the bet under the old session while the device already stores a newer
        // one, so the screen treats the reply as an expired session.
        submitWhileStoredSessionChanges(bet);
        assertEquals(Login.class.getName(), next(bet).getComponent().getClassName());
        assertEquals("Session expired ! Please login again", toast());
        assertNull(prefs().getString("login", null));
    }

    @Test
    public void pattiBetRepliesThatEndTheSession() {
        signIn();
        server.users.get(MOBILE).active = false;
        SpDpTp bet = play("KALYAN", R.id.game_patti);
        addRow(bet, "3", "10");
        click(bet, R.id.btn_submit);
        assertEquals(Login.class.getName(), next(bet).getComponent().getClassName());
        // Nothing, not even ThankYou, is started after Login.
        assertNull(shadowOf(bet).getNextStartedActivity());
        assertEquals("Your account temporarily disabled by admin", toast());
        assertNull(prefs().getString("login", null));

        server.users.get(MOBILE).active = true;
        signIn();
        bet = play("KALYAN", R.id.game_patti);
        addRow(bet, "3", "10");
        submitWhileStoredSessionChanges(bet);
        assertEquals(Login.class.getName(), next(bet).getComponent().getClassName());
        assertNull(shadowOf(bet).getNextStartedActivity());
        assertEquals("Session expired ! Please login again", toast());
    }

    // ---- helpers ----

    private static void addRow(Activity bet, String number, String amount) {
        type(bet, R.id.et_number, number);
        type(bet, R.id.et_points, amount);
        click(bet, R.id.btn_add_bet);
    }

    /**
     * Submits, and once the stand-in has the bet, replaces the stored session (as a new login on
     * this device would): the reply then carries a session other than the stored one.
     */
    private void submitWhileStoredSessionChanges(Activity bet) {
        int before;
        synchronized (server) {
            // before marks where this submit's requests begin in the log; it is read under the
            // server's lock.
            before = server.requestLog.size();
        }
        bet.findViewById(R.id.btn_submit).performClick();
        // Busy-waits up to 20 seconds for place_bet.php to arrive; if it never arrives, the
        // session is replaced anyway.
        long end = System.currentTimeMillis() + 20000;
        while (!received(before, "place_bet.php") && System.currentTimeMillis() < end) {
            Thread.onSpinWait();
        }
        // commit writes synchronously, so the newer session is stored by the time this method
        // returns.
        prefs().edit().putString("session", "NewerLoginSession0123456789").commit();
    }

    /** Whether the stand-in got a request for the path after the first `from` requests. */
    private boolean received(int from, String path) {
        synchronized (server) {
            // Only the requests after index from are scanned, under the same lock used when the
            // log size was read.
            return server.requestLog.subList(from, server.requestLog.size()).stream().anyMatch(r -> r.endsWith(path));
        }
    }

    private static String error(Activity a, int id) {
        CharSequence e = ((TextView) a.findViewById(id)).getError();
        return e == null ? null : e.toString();
    }

    /** The game menu as a home row opens it. */
    private static Games games(String market, String isOpen, String isClose) {
        // The timing extra is passed as a home row would pass it; the bet screens never receive
        // it.
        return launch(Games.class, new Intent().putExtra("market", market).putExtra("is_open", isOpen)
                .putExtra("is_close", isClose).putExtra("timing", "10:00 AM-11:00 AM"));
    }

    /** Opens the market's game menu (both sessions open) and taps one game. */
    private static <T extends Activity> T play(String market, int game) {
        Games games = games(market, "1", "1");
        click(games, game);
        return follow(next(games));
    }

    private static void assertBet(StubServer.Bet b, String market, String game, String number, String amount, String session) {
        assertEquals(market, b.market);
        assertEquals(game, b.game);
        assertEquals(number, b.number);
        // The amount is compared in plain notation, so a value such as 1E+2 reads as "100" and
        // matches the typed text.
        assertEquals(amount, b.amount.toPlainString());
        assertEquals(session, b.session);
    }

    /** Starts home as after an earlier start that already asked for the notification permission. */
    private static MainActivity home() {
        prefs().edit().putBoolean("notification_permission_requested", true).commit();
        return launch(MainActivity.class);
    }

    /** The home list row showing the market, or null. */
    private static View row(MainActivity home, String market) {
        RecyclerView list = home.findViewById(R.id.cardRecycler);
        // The list is measured and laid out at a fixed 1080 by 10000 pixels before its children
        // are read, because getChildCount counts only the rows the layout has created.
        list.measure(0, 0);
        list.layout(0, 0, 1080, 10000);
        for (int i = 0; i < list.getChildCount(); i++) {
            View v = list.getChildAt(i);
            if (market.equals(((TextView) v.findViewById(R.id.market_name)).getText().toString())) {
                return v;
            }
        }
        return null;
    }
}
