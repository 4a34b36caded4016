/*
 * Robolectric tests for the bet screens reached from the Games menu. Each test builds bets through
 * the screen's inputs and submits them. It then checks StubServer's stored bets and wallet, or
 * checks that a rule on the device or a refusal from the server stopped the bet. play signs in and
 * opens a game the way a home row does. assertPlaced compares the server's bets in order against a
 * "number/session" list and compares the wallet against 5000 minus the total. Tests that skip the
 * menu launch a bet screen directly with market, game and open_av extras.
 */
package com.rallanix.gamatkafff;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.ArrayAdapter;
import android.widget.Spinner;
import android.widget.TextView;

import com.rallanix.gamatkafff.Activity.FullSangam;
import com.rallanix.gamatkafff.Activity.Games;
import com.rallanix.gamatkafff.Activity.HalfSangam;
import com.rallanix.gamatkafff.Activity.Login;
import com.rallanix.gamatkafff.Activity.OddEven;
import com.rallanix.gamatkafff.Activity.RedBracket;
import com.rallanix.gamatkafff.Activity.SpMotor;
import com.rallanix.gamatkafff.Activity.ThankYou;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;

import stub.server.StubServer;

/** J20-J24: SP/DP motor, odd/even, red bracket, half and full sangam bets, and their input rules. */
public class BetJobsTest extends JobTest {
    /** Signs in, opens Games for KALYAN (both sessions open) and taps one game, as the home row would. */
    private Activity play(int gameButton) {
        // Signs in first so the bet screen has a session; is_open and is_close of "1" let both the
        // OPEN and the CLOSE session be chosen.
        signIn();
        Games games = launch(Games.class, new Intent().putExtra("market", "KALYAN").putExtra("is_open", "1")
                .putExtra("is_close", "1").putExtra("timing", "10:00 AM-11:00 AM"));
        click(games, gameButton);
        // The bet screen is built from the intent that Games started, so it gets the same extras
        // the menu passes.
        return follow(shadowOf(games).getNextStartedActivity());
    }

    /** ThankYou opens, the server holds these bets ("number/session" each) and the wallet of 5000 dropped by total. */
    private void assertPlaced(Activity screen, String game, String bets, int total) {
        assertEquals(ThankYou.class.getName(), next(screen).getComponent().getClassName());
        List<String> held = new ArrayList<>();
        // Bets are joined in the order the server stored them, so placing the same bets in another
        // order fails the comparison.
        for (StubServer.Bet b : server.bets) {
            assertEquals(game, b.game);
            held.add(b.number + "/" + b.session);
        }
        assertEquals(bets, String.join(",", held));
        // MOBILE's server wallet starts at 5000, so a total of 80 must leave "4920".
        assertEquals(String.valueOf(5000 - total), server.wallet(MOBILE));
    }

    private static void pick(Activity a, int spinner, String item) {
        Spinner s = a.findViewById(spinner);
        // Selects the item by its position in the adapter; text that is not in the list gives
        // position -1.
        s.setSelection(((ArrayAdapter<String>) s.getAdapter()).getPosition(item));
    }

    private static String error(Activity a, int id) {
        // Reads the error through TextView so that the same helper works for every input here.
        CharSequence e = ((TextView) a.findViewById(id)).getError();
        return e == null ? null : e.toString();
    }

    @Test
    public void spMotorBetsEveryPattiOfTheTypedDigits() {
        Activity motor = play(R.id.game_sp_motor);
        // The digits 1234 expand to every three-digit patti of distinct digits: 4 choose 3 gives 4
        // pattis, and at 20 points each the total shown is 80.
        type(motor, R.id.et_number, "1234");
        type(motor, R.id.et_points, "20");
        click(motor, R.id.btn_add_bet);
        assertEquals("80", text(motor, R.id.et_bet_entry));
        click(motor, R.id.btn_submit);
        assertPlaced(motor, "singlepatti", "123/OPEN,124/OPEN,134/OPEN,234/OPEN", 80);
    }

    @Test
    public void oddEvenBetsTheFiveEvenDigitsOnTheCloseSession() {
        Activity oddEven = play(R.id.game_odd_even);
        // tab_second chooses the CLOSE session and side_right the even digits, as the expected
        // bets show.
        click(oddEven, R.id.tab_second);
        click(oddEven, R.id.side_right);
        type(oddEven, R.id.et_points, "10");
        click(oddEven, R.id.btn_submit);
        // The five even digits at 10 points each make a total of 50.
        assertPlaced(oddEven, "single", "0/CLOSE,2/CLOSE,4/CLOSE,6/CLOSE,8/CLOSE", 50);
    }

    @Test
    public void redBracketBetsTenJodis() {
        Activity bracket = play(R.id.game_red_bracket);
        type(bracket, R.id.et_points, "15");
        click(bracket, R.id.btn_submit);
        // Ten jodis at 15 points cost 150; jodi bets carry an empty session, which is why each
        // entry ends in a bare slash.
        assertPlaced(bracket, "jodi", "05/,16/,27/,38/,49/,50/,61/,72/,83/,94/", 150);
    }

    @Test
    public void halfSangamBetReachesTheServer() {
        Activity sangam = play(R.id.game_half_sangam);
        pick(sangam, R.id.sangam_first, "4");
        pick(sangam, R.id.sangam_second, "128");
        type(sangam, R.id.sangam_points, "25");
        click(sangam, R.id.sangam_submit);
        // A half sangam is a single bet whose number joins the digit and the patti with " - ",
        // with no session and a cost of exactly the points.
        assertPlaced(sangam, "halfsangam", "4 - 128/", 25);
    }

    @Test
    public void fullSangamBetReachesTheServer() {
        Activity sangam = play(R.id.game_full_sangam);
        pick(sangam, R.id.sangam_first, "137");
        pick(sangam, R.id.sangam_second, "590");
        type(sangam, R.id.sangam_points, "40");
        click(sangam, R.id.sangam_submit);
        assertPlaced(sangam, "fullsangam", "137 - 590/", 40);
    }

    @Test
    public void sangamChecksPointsPicksAndWallet() {
        Activity sangam = play(R.id.game_full_sangam);
        // 5 is below the minimum of 10, so the points error appears before the picks are checked.
        type(sangam, R.id.sangam_points, "5");
        click(sangam, R.id.sangam_submit);
        assertEquals("Enter points between 10 and 10000", error(sangam, R.id.sangam_points));
        type(sangam, R.id.sangam_points, "50");
        pick(sangam, R.id.sangam_first, "137");
        click(sangam, R.id.sangam_submit);
        // Only the first pick is set, so the missing second pick produces this toast.
        assertEquals("Please select A valid number", toast());
        pick(sangam, R.id.sangam_second, "590");
        // A stored wallet of 30 is below the 50 points, so the screen refuses on the device and
        // offers a recharge; no bet reaches the server.
        prefs().edit().putString("wallet", "30").commit();
        click(sangam, R.id.sangam_submit);
        assertTrue(dialogText().contains("You don't have enough wallet balance"));
        assertTrue(dialogText().contains("Recharge"));
        assertTrue(server.bets.isEmpty());
    }

    @Test
    public void betScreensCheckAmountsAndWalletLocally() {
        Activity motor = play(R.id.game_dp_motor);
        // A single digit cannot make a three-digit patti, so no row is added.
        type(motor, R.id.et_number, "5");
        type(motor, R.id.et_points, "20");
        click(motor, R.id.btn_add_bet);
        assertEquals("Enter digits that make at least one patti", error(motor, R.id.et_number));
        Activity oddEven = launch(OddEven.class, new Intent().putExtra("market", "KALYAN").putExtra("game", "single")
                .putExtra("open_av", "1"));
        type(oddEven, R.id.et_points, "10001");
        // A value above 10000 is capped in the field as it is typed.
        assertEquals("10000", text(oddEven, R.id.et_points));
        type(oddEven, R.id.et_points, "5");
        click(oddEven, R.id.btn_submit);
        assertEquals("Enter a valid whole amount between 10 and 10000", error(oddEven, R.id.et_points));
        // With 99 in the stored wallet, ten jodis at 10 points, 100 in all, exceed the balance.
        prefs().edit().putString("wallet", "99").commit();
        Activity bracket = launch(RedBracket.class, new Intent().putExtra("market", "KALYAN").putExtra("game", "jodi")
                .putExtra("open_av", "1"));
        type(bracket, R.id.et_points, "10");
        click(bracket, R.id.btn_submit);
        assertTrue(dialogText().contains("You don't have enough wallet balance"));
        assertTrue(server.bets.isEmpty());
    }

    @Test
    public void serverRefusalsAreShownAndNothingIsTaken() {
        signIn();
        // After setMarketTimes changes KALYAN's times, the server refuses the half-sangam bet with
        // a toast that names the market.
        server.setMarketTimes("KALYAN", -1, 60);
        Activity sangam = launch(HalfSangam.class, new Intent().putExtra("market", "KALYAN").putExtra("game", "halfsangam"));
        pick(sangam, R.id.sangam_first, "4");
        pick(sangam, R.id.sangam_second, "128");
        type(sangam, R.id.sangam_points, "25");
        click(sangam, R.id.sangam_submit);
        await(() -> "Betting is closed for KALYAN".equals(toast()));
        // newSession replaces MOBILE's session on the server, so the session stored on the device
        // no longer matches and the SP motor submit is refused.
        server.newSession(MOBILE);
        Activity motor = launch(SpMotor.class, new Intent().putExtra("market", "KALYAN").putExtra("game", "singlepatti")
                .putExtra("open_av", "1"));
        type(motor, R.id.et_number, "123");
        type(motor, R.id.et_points, "10");
        click(motor, R.id.btn_add_bet);
        click(motor, R.id.btn_submit);
        await(() -> "You are not authorized to use this, please login again".equals(toast()));
        assertTrue(server.bets.isEmpty());
        // Neither refusal changed the wallet.
        assertEquals("5000", server.wallet(MOBILE));
    }

    @Test
    public void oddEvenAndRedBracketBetsOfADisabledAccountEndOnLogin() {
        Activity oddEven = play(R.id.game_odd_even);
        type(oddEven, R.id.et_points, "10");
        server.users.get(MOBILE).active = false; // the stand-in answers active "0"
        // The account is disabled after the screen opened, so only the submit meets the disabled
        // reply.
        click(oddEven, R.id.btn_submit);
        assertLoggedOut(oddEven);

        server.users.get(MOBILE).active = true;
        Activity bracket = play(R.id.game_red_bracket);
        type(bracket, R.id.et_points, "15");
        server.users.get(MOBILE).active = false;
        click(bracket, R.id.btn_submit);
        assertLoggedOut(bracket);
        assertTrue(server.bets.isEmpty());
    }

    /** The reply logged out: Login opens with nothing (ThankYou, a second Login) started on top of it. */
    private static void assertLoggedOut(Activity screen) {
        // Login must be the only screen started: no ThankYou or second Login may follow, and the
        // login flag is cleared.
        assertEquals(Login.class.getName(), next(screen).getComponent().getClassName());
        assertNull(shadowOf(screen).getNextStartedActivity());
        assertEquals("Your account temporarily disabled by admin", toast());
        assertNull(prefs().getString("login", null));
    }
}
