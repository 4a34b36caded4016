/*
 * Covers payout details, withdrawals, coin transfers and the bet and winnings histories, each run
 * end to end against a StubServer with a starting wallet of 5000. Withdraw stores a request id and
 * its hash in prefs before sending, so a resent request is matched on the server and not paid
 * twice. Bets are placed by posting form data straight to place_bet.php, with no screen involved,
 * and then read back through the history screens. Before and after each test a system property
 * switches Robolectric's spinner selection on and off, and the helpers lay out reply lists and
 * answer dialogs.
 */
package com.rallanix.gamatkafff;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.Spinner;

import androidx.recyclerview.widget.RecyclerView;

import com.rallanix.gamatkafff.Activity.GameHistorySelection;
import com.rallanix.gamatkafff.Activity.PlayHistory;
import com.rallanix.gamatkafff.Activity.TransferCoin;
import com.rallanix.gamatkafff.Activity.WinningHistory;
import com.rallanix.gamatkafff.Activity.Withdraw;
import com.rallanix.gamatkafff.Activity.WithdrawDetails;

import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import stub.server.StubServer;

/** J39-J43: payout details, withdrawal, coin transfer, bid history, winnings ledger; and their rules. */
public class WithdrawHistoryJobsTest extends JobTest {
    /**
     * Prefs key under which Withdraw keeps the id of a request in flight; the same key with
     * "_hash" appended holds its hash.
     */
    private static final String PENDING = "withdraw_pending_" + MOBILE;

    @Test
    public void bankDetailsAreSavedAndShownAgain() {
        signIn();
        WithdrawDetails a = launch(WithdrawDetails.class);
        // The server stores holderNameInput as bank, ifscInput as holder and upiInput as ifsc,
        // upper-cased ("sbin0001234" → "SBIN0001234"); reopening fills the same inputs from those
        // fields.
        type(a, R.id.holderNameInput, "State Bank");
        type(a, R.id.accountNumberInput, "12345678901");
        type(a, R.id.ifscInput, "Demo Player");
        type(a, R.id.upiInput, "sbin0001234");
        click(a, R.id.saveDetailsBtn);
        // Saving finishes the screen and leaves a toast.
        await(a::isFinishing);
        assertEquals("Your payment details have been saved.", toast());
        StubServer.User u = server.user(MOBILE);
        assertEquals("State Bank|12345678901|SBIN0001234|Demo Player", u.bank + "|" + u.acno + "|" + u.ifsc + "|" + u.holder);

        WithdrawDetails again = launch(WithdrawDetails.class);
        await(() -> text(again, R.id.holderNameInput).equals("State Bank"));
        assertEquals("SBIN0001234", text(again, R.id.upiInput));
        assertEquals("Demo Player", text(again, R.id.ifscInput));
    }

    @Test
    public void withdrawScreenSavesThePayoutNumber() {
        signIn();
        Withdraw a = openWithdraw();
        Spinner mode = a.findViewById(R.id.mode);
        // A selection can be reported before its row view exists; the bank fields still show.
        mode.getOnItemSelectedListener().onItemSelected(mode, null, 2, 2);
        assertEquals(View.VISIBLE, a.findViewById(R.id.bank_details).getVisibility());
        // k1000 picks the payout mode whose number goes in gpay_num; show_add_fund saves that
        // number to the server's gpay field.
        click(a, R.id.k1000); // GPay
        type(a, R.id.gpay_num, "9876543210");
        click(a, R.id.show_add_fund);
        await(() -> dialogText().contains("Payment details saved"));
        assertTrue(dialogText().contains("Your payment details have been saved."));
        assertEquals("9876543210", server.user(MOBILE).gpay);
    }

    @Test
    public void withdrawalIsRequestedOnceEvenWhenSentAgain() {
        signIn();
        Withdraw a = openWithdraw();
        type(a, R.id.paytm_num, "9876543210");
        type(a, R.id.amount_field, "1500");
        a.findViewById(R.id.next).performClick();
        // The id and its hash are stored before the request goes out (read before the reply).
        String id = prefs().getString(PENDING, null), hash = prefs().getString(PENDING + "_hash", null);
        await(() -> dialogText().contains("Withdrawal requested"));
        assertTrue(dialogText().contains("Your withdrawal request of 1500 coins is pending approval."));
        StubServer.Withdrawal w = server.withdrawals.get(id);
        assertEquals("pending|1500|Paytm|9876543210", w.status + "|" + w.amount + "|" + w.mode + "|" + w.details);
        // 5000 − 1500 = 3500 on the server, on screen and in prefs, and the pending key is cleared
        // once the reply is handled.
        assertEquals("3500", server.wallet(MOBILE));
        assertEquals("3500", text(a, R.id.wallet));
        assertEquals("3500", prefs().getString("wallet", null));
        assertNull(prefs().getString(PENDING, null));

        // The reply got lost: the stored id is still there and the same form is sent again.
        prefs().edit().putString(PENDING, id).putString(PENDING + "_hash", hash).commit();
        AlertDialog first = (AlertDialog) ShadowDialog.getLatestDialog();
        // The server recognises the restored id: a new dialog again reports the request, but there
        // is still one withdrawal and the wallet stays at 3500; its positive button finishes the
        // screen.
        click(a, R.id.next);
        await(() -> ShadowDialog.getLatestDialog() != first && dialogText().contains("Withdrawal requested"));
        assertEquals(1, server.withdrawals.size());
        assertEquals("3500", server.wallet(MOBILE));
        ok((AlertDialog) ShadowDialog.getLatestDialog());
        assertTrue(a.isFinishing());
    }

    @Test
    public void coinsAreTransferredToAnotherUser() {
        // The recipient starts with 0 coins.
        server.addUser("8888888888", "Friend", "friend@example.com", "friend12", 0);
        signIn();
        TransferCoin a = launch(TransferCoin.class);
        // The screen shows the cached balance with no decimals.
        assertEquals("₹5000", text(a, R.id.mytransfcoin));
        type(a, R.id.amount, "8888888888"); // recipient
        type(a, R.id.mobile_no, "700");     // coins
        type(a, R.id.note, "demo1234");     // password
        click(a, R.id.btn_transfer);
        await(() -> dialogText().contains("700 coins transferred to 8888888888"));
        // 5000 − 700 = 4300 for the sender, 0 + 700 = 700 for the recipient, and the sender's
        // cached wallet follows.
        assertEquals("4300", server.wallet(MOBILE));
        assertEquals("700", server.wallet("8888888888"));
        assertEquals("4300", prefs().getString("wallet", null));
        ok((AlertDialog) ShadowDialog.getLatestDialog());
        assertTrue(a.isFinishing());
    }

    @Test
    public void bidHistoryShowsTheChosenFamilysBets() throws Exception {
        signIn();
        // Two bets in different markets; only the KALYAN one appears under history_filter_main,
        // and its row shows the game, session type, bid number and points.
        bet("KALYAN", "single", "5", 100, "OPEN");
        bet("DISAWAR", "jodi", "42", 50, "");
        GameHistorySelection sel = launch(GameHistorySelection.class);
        click(sel, R.id.history_filter_main);
        // follow launches the activity named by the intent the filter tap started.
        PlayHistory a = follow(next(sel));
        await(() -> a.findViewById(R.id.ph_loading).getVisibility() == View.GONE);
        List<String> rows = rows(a);
        assertEquals(1, rows.size());
        assertTrue(rows.get(0), rows.get(0).startsWith("KALYAN\nPending\nSingle Digit  |  OPEN  |  "));
        assertTrue(rows.get(0), rows.get(0).endsWith("Bid number\n5\nPoints\n100\n"));
    }

    @Test
    public void winningsLedgerShowsASettledWin() throws Exception {
        signIn();
        bet("KALYAN", "single", "5", 100, "OPEN");
        // declareResult settles one bet; the 100-coin stake on 5 pays 950, so 5000 − 100 + 950 =
        // 5850.
        assertEquals(1, server.declareResult("KALYAN", "140"));
        WinningHistory a = launch(WinningHistory.class);
        await(() -> a.findViewById(R.id.progressBar).getVisibility() == View.GONE);
        List<String> rows = rows(a);
        assertEquals(1, rows.size());
        assertTrue(rows.get(0), rows.get(0).startsWith("KALYAN\n950\n"));
        assertTrue(rows.get(0), rows.get(0).endsWith("\nWon Single Digit 5\n"));
        assertEquals("5850", server.wallet(MOBILE));

        // The starline tab has no settled wins, so the list is empty and wh_empty shows.
        click(a, R.id.tabStarline);
        await(() -> a.findViewById(R.id.progressBar).getVisibility() == View.GONE);
        assertEquals(0, rows(a).size());
        assertEquals(View.VISIBLE, a.findViewById(R.id.wh_empty).getVisibility());
    }

    @Test
    public void withdrawalBelowMinimumOrAboveBalanceIsRefused() {
        signIn();
        Withdraw a = openWithdraw();
        type(a, R.id.paytm_num, "9876543210");
        type(a, R.id.amount_field, "500");
        click(a, R.id.next);
        // 500 is refused on the field before anything is sent; 6000, more than the 5000 balance,
        // is refused with a Request failed dialog, and nothing is stored or debited.
        assertEquals("coins must be more than 1000", ((EditText) a.findViewById(R.id.amount_field)).getError().toString());
        type(a, R.id.amount_field, "6000");
        click(a, R.id.next);
        await(() -> dialogText().contains("Insufficient wallet balance"));
        assertTrue(dialogText().contains("Request failed"));
        assertTrue(server.withdrawals.isEmpty());
        assertEquals("5000", server.wallet(MOBILE));
    }

    @Test
    public void transferNeedsBalanceAndTheRightPassword() {
        server.addUser("8888888888", "Friend", "friend@example.com", "friend12", 0);
        signIn();
        TransferCoin a = launch(TransferCoin.class);
        type(a, R.id.amount, "8888888888");
        type(a, R.id.mobile_no, "6000");
        type(a, R.id.note, "demo1234");
        click(a, R.id.btn_transfer);
        // 6000 coins exceed the 5000 balance, so the field error is set before anything is sent.
        assertEquals("You don't have enough coin balance", ((EditText) a.findViewById(R.id.mobile_no)).getError().toString());
        ((EditText) a.findViewById(R.id.mobile_no)).setError(null);
        type(a, R.id.mobile_no, "99999999999"); // more coins than an int holds
        click(a, R.id.btn_transfer);
        // The too-large count gets the same balance error.
        assertEquals("You don't have enough coin balance", ((EditText) a.findViewById(R.id.mobile_no)).getError().toString());
        type(a, R.id.mobile_no, "700");
        type(a, R.id.note, "wrong-pass");
        click(a, R.id.btn_transfer);
        // A wrong password is refused with a toast and no coins move.
        await(() -> "Wrong password".equals(toast()));
        assertEquals("5000", server.wallet(MOBILE));
        assertEquals("0", server.wallet("8888888888"));
    }

    @Test
    public void staleSessionIsTurnedAway() {
        signIn();
        server.newSession(MOBILE); // logged in elsewhere: the stored session is no longer valid
        PlayHistory bids = launch(PlayHistory.class);
        await(() -> bids.findViewById(R.id.ph_error).getVisibility() == View.VISIBLE);
        assertEquals("Session expired. Please login again.", text(bids, R.id.ph_error));
        WinningHistory wins = launch(WinningHistory.class);
        await(() -> wins.findViewById(R.id.emptyText).getVisibility() == View.VISIBLE);
        assertEquals("Session expired. Please login again.", text(wins, R.id.emptyText));
        Withdraw w = launch(Withdraw.class);
        await(() -> "You are not authorized to use this, please login again".equals(toast()));
        assertEquals("5000", prefs().getString("wallet", null)); // the stored balance is kept
        type(w, R.id.paytm_num, "9876543210");
        type(w, R.id.amount_field, "1500");
        click(w, R.id.next);
        // submitting goes back to false once the refused request is handled, and no withdrawal is
        // recorded.
        await(() -> !w.submitting);
        assertTrue(server.withdrawals.isEmpty());
        assertEquals("5000", server.wallet(MOBILE));
    }

    private Withdraw openWithdraw() {
        Withdraw a = launch(Withdraw.class);
        // Waiting until the screen's wallet text equals the server balance makes sure its first
        // load has finished before the form is used.
        await(() -> text(a, R.id.wallet).equals(server.wallet(MOBILE)));
        return a;
    }

    // Robolectric's own spinner selection calls the listener with no view (Android passes the selected one).
    @Before
    public void realSpinner() {
        System.setProperty("robolectric.useRealSpinnerSelection", "true");
    }

    @After
    public void defaultSpinner() {
        // Clearing the property keeps other test classes on Robolectric's default selection.
        System.clearProperty("robolectric.useRealSpinnerSelection");
    }

    private static void ok(AlertDialog dialog) {
        // Clicks the positive button and idles the main looper so its posted work, such as
        // finishing the screen, runs first.
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }


    /** Places a bid on the stand-in the way the bet screens send it. */
    private void bet(String market, String game, String number, int amount, String types) throws Exception {
        // Field order and names follow the bet screens' request, with the session read from prefs;
        // total equals amount for a single bid.
        String form = "bazar=" + market + "&game=" + game + "&number=" + number + "&amount=" + amount + "&total=" + amount
                + "&types=" + types + "&mobile=" + MOBILE + "&session=" + prefs().getString("session", "");
        HttpURLConnection c = (HttpURLConnection) new URL(server.baseUrl() + "place_bet.php").openConnection();
        c.setDoOutput(true);
        c.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
        try (OutputStream out = c.getOutputStream()) {
            // Only spaces are encoded, as '+'; every other character is sent as it stands.
            out.write(form.replace(" ", "+").getBytes(StandardCharsets.UTF_8));
        }
        String reply = new String(c.getInputStream().readAllBytes(), StandardCharsets.UTF_8);
        // The reply must contain "success":"1", or the test fails and shows the reply.
        assertTrue(reply, reply.contains("\"success\":\"1\""));
    }

    /** Lays the reply list out (Robolectric draws no frames) and returns each row's texts. */
    private static List<String> rows(Activity a) {
        RecyclerView list = a.findViewById(R.id.list);
        // The list is laid out 5000 pixels tall so every row gets a view; getChildCount counts
        // only views that were laid out.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(5000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 5000);
        List<String> rows = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            rows.add(texts(list.getChildAt(i)));
        }
        return rows;
    }
}
