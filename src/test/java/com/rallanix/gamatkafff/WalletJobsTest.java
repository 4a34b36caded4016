/*
 * Drives the wallet, history and deposit screens end to end under Robolectric against a
 * StubServer, and checks what each screen shows, what is cached in shared preferences and what the
 * server recorded. Each test signs in, seeds the server, launches an activity and waits for its
 * asynchronous replies before asserting; the assertions assume a starting wallet of 5000. UPI
 * deposits are driven by registering an app that answers upi links and then feeding its result
 * back to the screen. Slip deposits pass a generated JPEG through ImagePickerActivity. The helpers
 * at the end answer dialogs, lay out lists (nothing is drawn) and check history rows.
 */
package com.rallanix.gamatkafff;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.tabs.TabLayout;

import com.github.dhaval2404.imagepicker.ImagePickerActivity;
import com.rallanix.gamatkafff.Activity.DepositHistory;
import com.rallanix.gamatkafff.Activity.DepositMoney;
import com.rallanix.gamatkafff.Activity.MainActivity;
import com.rallanix.gamatkafff.Activity.PaymentReceipt;
import com.rallanix.gamatkafff.Activity.TransferCoin;
import com.rallanix.gamatkafff.Activity.TransactionHistory;
import com.rallanix.gamatkafff.Activity.Wallet;
import com.rallanix.gamatkafff.Activity.Withdraw;
import com.rallanix.gamatkafff.Activity.WithdrawalHistory;

import java.awt.image.BufferedImage;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;

import javax.imageio.ImageIO;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import stub.server.StubServer;

/** J34-J38: wallet, transaction histories, deposits by UPI app and by QR slip, fund instructions. */
public class WalletJobsTest extends JobTest {

    /**
     * Four deposits of 100, 200, 300 and 400 are added, but the wallet lists only three, newest
     * first: row 0 is +₹400.00 and row 2 is +₹200.00, so the 100 one is left out.
     */
    @Test
    public void walletShowsBalanceAndThreeLatestTransactions() {
        signIn();
        for (int i = 1; i <= 4; i++) {
            server.addTxn(MOBILE, 100 * i, true, "deposits", "success", "Deposit", "upi");
        }
        // The balance comes from setWallet and not from the added transactions; the screen formats
        // it with grouping and two decimals (7250 → ₹7,250.00) and caches the raw "7250" in prefs
        // under "wallet".
        server.setWallet(MOBILE, 7250);
        Wallet wallet = launch(Wallet.class);
        LinearLayout list = wallet.findViewById(R.id.txnListContainer);
        // Waiting for a txn_amount view in row 0, and not just for three children, keeps the check
        // off rows that are not transactions, such as the single message row the expired-session
        // test expects.
        await(() -> list.getChildCount() == 3 && list.getChildAt(0).findViewById(R.id.txn_amount) != null);
        assertEquals("₹7,250.00", text(wallet, R.id.walletBalance));
        assertEquals("7250", prefs().getString("wallet", null));
        assertEquals("+₹400.00", ((TextView) list.getChildAt(0).findViewById(R.id.txn_amount)).getText().toString());
        // A transaction of kind "upi" is titled "UPI deposit".
        assertEquals("UPI deposit", ((TextView) list.getChildAt(0).findViewById(R.id.txn_title)).getText().toString());
        assertEquals("+₹200.00", ((TextView) list.getChildAt(2).findViewById(R.id.txn_amount)).getText().toString());
        click(wallet, R.id.wallet_deposit_history);
        // The Intent of the next started activity names the screen each wallet button opens.
        assertEquals(DepositHistory.class.getName(), next(wallet).getComponent().getClassName());
        click(wallet, R.id.wallet_transfer_coin);
        assertEquals(TransferCoin.class.getName(), next(wallet).getComponent().getClassName());
    }

    @Test
    public void historyShowsAllDepositsAndWithdrawals() {
        signIn();
        // One successful 500 deposit and one pending 1200 withdrawal; the balance still reads
        // ₹5,000.00 because adding transactions does not move the wallet.
        server.addTxn(MOBILE, 500, true, "deposits", "success", "Deposit", "upi");
        server.addTxn(MOBILE, 1200, false, "withdrawals", "pending", "Withdrawal", "withdrawal");
        TransactionHistory history = launch(TransactionHistory.class);
        // Counts cover every row: the withdrawal is the 1 pending, the deposit the 1 successful.
        await(() -> text(history, R.id.countsText).equals("1 pending · 1 successful"));
        assertEquals("₹5,000.00", text(history, R.id.balanceText));
        // The withdrawal, added last, is the first row, the same newest-first order as the wallet.
        assertRows(history, 2, "Withdrawal");
        // The withdrawals category narrows both the list and the counts, and the tapped tab is
        // marked selected.
        click(history, R.id.category_withdrawals);
        await(() -> text(history, R.id.countsText).equals("1 pending · 0 successful"));
        assertRows(history, 1, "Withdrawal");
        assertTrue(history.findViewById(R.id.category_withdrawals).isSelected());

        DepositHistory deposits = launch(DepositHistory.class);
        await(() -> text(deposits, R.id.countsText).equals("0 pending · 1 successful"));
        // DepositHistory and WithdrawalHistory go through assertRows as TransactionHistory; the
        // deposit screen hides the tab row and counts only deposits.
        assertEquals(View.GONE, deposits.findViewById(R.id.tab_row).getVisibility());
        assertRows(deposits, 1, "UPI deposit");
        WithdrawalHistory withdrawals = launch(WithdrawalHistory.class);
        await(() -> text(withdrawals, R.id.countsText).equals("1 pending · 0 successful"));
        assertRows(withdrawals, 1, "Withdrawal");
    }

    @Test
    public void upiDepositIsCreditedOnceAfterTheStatusCheck() {
        signIn();
        // An empty fundDeposit means no instructions dialog opens, so every dialog that follows is
        // the deposit's own.
        server.fundDeposit = "";
        // With upiGatewayStatus set to "success", the status check after the app returns reports
        // the payment as paid.
        server.upiGatewayStatus = "success";
        installUpiApp("com.phonepe.app");
        DepositMoney deposit = launch(DepositMoney.class);
        type(deposit, R.id.amtTxt, "500");
        click(deposit, R.id.payBtn);
        // The Pay tap starts an activity for result aimed at the installed app; its Uri carries
        // the payee in pa, the amount with two decimals in am ("500" → "500.00") and, in tr, the
        // reference of the one order the server created.
        ShadowActivity.IntentForResult upi = upiIntent(deposit);
        StubServer.Order order = server.orders.values().iterator().next();
        assertEquals("com.phonepe.app", upi.intent.getPackage());
        Uri data = upi.intent.getData();
        assertEquals("merchant@upi", data.getQueryParameter("pa"));
        assertEquals("500.00", data.getQueryParameter("am"));
        assertEquals(order.orderRef, data.getQueryParameter("tr"));

        // RESULT_OK comes back with no data, so the credit below rests on the server-side check
        // and not on anything the app returned.
        shadowOf(deposit).receiveResult(upi.intent, Activity.RESULT_OK, null);
        await(() -> dialogText().contains("Deposit approved"));
        // 5000 + 500 = 5500, and the order's transaction is now marked success.
        assertEquals("5500", server.wallet(MOBILE));
        assertEquals("success", order.txn.status);
        // Dismiss keeps the request; a restart checks it again but credits nothing more.
        dialogButton(AlertDialog.BUTTON_NEGATIVE);
        // The saved request under "pending_upi_" + MOBILE survived the negative button, so a fresh
        // launch checks it again and shows the approval while the wallet stays at 5500.
        DepositMoney again = launch(DepositMoney.class);
        await(() -> ShadowDialog.getLatestDialog().isShowing() && dialogText().contains("Deposit approved"));
        assertEquals("5500", server.wallet(MOBILE));
        // The positive button opens MainActivity and removes the saved request.
        dialogButton(AlertDialog.BUTTON_POSITIVE);
        assertEquals(MainActivity.class.getName(), next(again).getComponent().getClassName());
        assertNull(prefs().getString("pending_upi_" + MOBILE, null));
    }

    /** Slip tests need --add-opens=java.base/java.io=ALL-UNNAMED: the preview decodes the picked file. */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void qrPaymentAndSlipUploadCreditAfterApproval() {
        signIn();
        // "extensions_enabled" set to "1" lets PaymentReceipt open; without it the screen toasts
        // "Backend upgrade required" and finishes.
        prefs().edit().putString("extensions_enabled", "1").commit();
        server.fundDeposit = "";
        PaymentReceipt receipt = launch(PaymentReceipt.class);
        // The screen loads its payee first; typing before "Paying to" shows could race that load.
        await(() -> text(receipt, R.id.pay_qr_status).startsWith("Paying to"));
        type(receipt, R.id.et_amount, "500");
        click(receipt, R.id.btn_proceed);
        // A valid amount renders a QR image, shows the amount with no decimals and opens
        // receiptDialog.
        await(() -> text(receipt, R.id.tv_amount_error).startsWith("QR ready"));
        assertNotNull(((ImageView) receipt.findViewById(R.id.qrImageView)).getDrawable());
        assertEquals("₹500", text(receipt, R.id.amountValue));
        assertTrue(receipt.receiptDialog.isShowing());

        // The same bytes are checked later against what the server stored, so the upload must
        // carry the file unchanged.
        byte[] slip = jpeg();
        pickImage(receipt, slip);
        assertEquals("Receipt image selected", text(receipt, R.id.tv_upload_note));
        assertNotNull(((ImageView) receipt.findViewById(R.id.receipt_preview_image)).getDrawable());
        type(receipt, R.id.et_transaction_id, "UTR1234567");
        click(receipt, R.id.btn_action);
        // Submitting stores the image and reference but credits nothing: the wallet stays at 5000
        // until approveDeposit, which then gives 5500.
        await(() -> dialogText().contains("Deposit submitted"));
        assertEquals("Receipt submitted. It will be reviewed shortly.", text(receipt, R.id.tv_upload_note));
        StubServer.Slip stored = server.slips.values().iterator().next();
        assertArrayEquals(slip, stored.image);
        assertEquals("UTR1234567", stored.reference);
        assertEquals("5000", server.wallet(MOBILE));
        assertTrue(server.approveDeposit(stored.requestId));
        assertEquals("5500", server.wallet(MOBILE));
    }

    @Test
    public void instructionsShowOnDepositAndWithdrawAndFallBackToTheCachedText() {
        signIn();
        // Non-empty instruction texts make DepositMoney and Withdraw each open a dialog on launch.
        server.fundDeposit = "Pay only to the UPI ID shown.";
        server.fundWithdrawal = "Withdrawals are paid within a day.";
        DepositMoney deposit = launch(DepositMoney.class);
        await(() -> dialogText().contains("Pay only to the UPI ID shown."));
        assertTrue(dialogText().contains("Deposit instructions"));
        // Info shows them again, each time it is tapped.
        for (int i = 0; i < 2; i++) {
            // Dismissing first lets the isShowing check in the wait below see the dialog the Info
            // tap opens, not the old one.
            ShadowDialog.getLatestDialog().dismiss();
            click(deposit, R.id.upiInfo);
            await(() -> ShadowDialog.getLatestDialog().isShowing() && dialogText().contains("Pay only to the UPI ID shown."));
        }
        // The second tab switches to the receipt screen.
        TabLayout tabs = deposit.findViewById(R.id.tab_layout);
        // The tab layout has two tabs; selecting index 1 starts PaymentReceipt.
        assertEquals(2, tabs.getTabCount());
        tabs.getTabAt(1).select();
        assertEquals(PaymentReceipt.class.getName(), next(deposit).getComponent().getClassName());
        launch(Withdraw.class);
        await(() -> dialogText().contains("Withdrawals are paid within a day."));
        assertTrue(dialogText().contains("Withdrawal instructions"));
        // With the server stopped, DepositMoney still shows the deposit text, so it comes from the
        // copy kept when the server last answered.
        server.stop();
        launch(DepositMoney.class);
        await(() -> dialogText().contains("Pay only to the UPI ID shown.") && ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void upiDepositRules() {
        signIn();
        server.fundDeposit = "";
        DepositMoney deposit = launch(DepositMoney.class);
        // 50 is under the 100 minimum: a toast and no payment.
        type(deposit, R.id.amtTxt, "50");
        click(deposit, R.id.payBtn);
        await(() -> "Minimum deposit is ₹100".equals(toast()));
        // The chosen app is not installed: nothing is paid and the saved request is dropped.
        type(deposit, R.id.amtTxt, "500");
        // No app was installed for upi links in this test, so the payment cannot start; the wallet
        // stays at 5000.
        click(deposit, R.id.payBtn);
        await(() -> toast().startsWith("This UPI app is not installed"));
        assertNull(prefs().getString("pending_upi_" + MOBILE, null));
        assertEquals("5000", server.wallet(MOBILE));
    }

    @Test
    public void pendingThenRejectedUpiPaymentIsNotCredited() {
        signIn();
        // upiGatewayStatus is left unset here, so the check after RESULT_OK reports the payment as
        // still waiting.
        server.fundDeposit = "";
        installUpiApp("com.phonepe.app");
        DepositMoney deposit = launch(DepositMoney.class);
        type(deposit, R.id.amtTxt, "500");
        click(deposit, R.id.payBtn);
        ShadowActivity.IntentForResult upi = upiIntent(deposit);
        shadowOf(deposit).receiveResult(upi.intent, Activity.RESULT_OK, null);
        await(() -> "Payment is still waiting for approval.".equals(toast()));
        // A second Pay tap does not start a new payment: it offers to check the saved one again.
        assertTrue(server.rejectDeposit(server.orders.values().iterator().next().orderRef));
        click(deposit, R.id.payBtn);
        assertTrue(dialogText().contains("do not pay again"));
        dialogButton(AlertDialog.BUTTON_POSITIVE);
        await(() -> dialogText().contains("Deposit not approved"));
        assertEquals(1, server.orders.size());
        assertEquals("5000", server.wallet(MOBILE));
        assertNull(prefs().getString("pending_upi_" + MOBILE, null));
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void slipInputRulesAndBackendGate() {
        signIn();
        server.fundDeposit = "";
        PaymentReceipt gated = launch(PaymentReceipt.class);
        // Without "extensions_enabled" the screen toasts and finishes on launch.
        assertEquals("Backend upgrade required", toast());
        assertTrue(gated.isFinishing());

        prefs().edit().putString("extensions_enabled", "1").commit();
        PaymentReceipt receipt = launch(PaymentReceipt.class);
        await(() -> text(receipt, R.id.pay_qr_status).startsWith("Paying to"));
        // Three decimals are refused on the amount field; the error text allows at most two.
        type(receipt, R.id.et_amount, "500.123");
        click(receipt, R.id.btn_proceed);
        assertEquals("Enter a valid amount, for example 500 or 500.50",
                String.valueOf(((TextView) receipt.findViewById(R.id.et_amount)).getError()));
        // Without a picked image, submitting only sets the upload note.
        click(receipt, R.id.btn_action);
        assertEquals("Choose a screenshot first", text(receipt, R.id.tv_upload_note));
        pickImage(receipt, jpeg());
        type(receipt, R.id.et_amount, "500");
        // A reference containing '#' is refused on its field.
        type(receipt, R.id.et_transaction_id, "ab#1");
        click(receipt, R.id.btn_action);
        assertEquals("Enter a valid reference", String.valueOf(((TextView) receipt.findViewById(R.id.et_transaction_id)).getError()));
        // 50 passes the local checks, but the minimum is reported asynchronously in the upload
        // note and no slip is stored.
        type(receipt, R.id.et_amount, "50");
        type(receipt, R.id.et_transaction_id, "UTR1234567");
        click(receipt, R.id.btn_action);
        await(() -> text(receipt, R.id.tv_upload_note).startsWith("Minimum deposit"));
        assertTrue(server.slips.isEmpty());
    }

    @Test
    public void expiredSessionIsReportedOnEveryMoneyScreen() {
        signIn();
        server.fundDeposit = "";
        // newSession gives the user a new session, so the one stored on the device no longer
        // matches.
        server.newSession(MOBILE);
        Wallet wallet = launch(Wallet.class);
        // The wallet list then holds one row with the session message instead of transactions.
        await(() -> ((LinearLayout) wallet.findViewById(R.id.txnListContainer)).getChildCount() == 1
                && texts(wallet.findViewById(R.id.txnListContainer)).contains("Session expired"));
        TransactionHistory history = launch(TransactionHistory.class);
        await(() -> text(history, R.id.history_error).equals("Session expired. Please login again."));
        DepositMoney deposit = launch(DepositMoney.class);
        type(deposit, R.id.amtTxt, "500");
        click(deposit, R.id.payBtn);
        // Pay is refused with a toast and no order is created.
        await(() -> "You are not authorized to use this, please login again".equals(toast()));
        assertTrue(server.orders.isEmpty());
    }

    // ---- helpers ----

    /** A small real JPEG, as a phone screenshot would be. */
    private static byte[] jpeg() {
        // An 8x8 all-black RGB image encoded as JPEG; an IOException becomes an AssertionError, so
        // callers declare nothing.
        try {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            ImageIO.write(new BufferedImage(8, 8, BufferedImage.TYPE_INT_RGB), "jpg", out);
            return out.toByteArray();
        } catch (IOException e) {
            throw new AssertionError(e);
        }
    }

    /** The RecyclerView of a history screen is shown and holds n rows, the first titled title. */
    private static void assertRows(TransactionHistory history, int n, String title) {
        // A RecyclerView creates row views only during layout, so the list is measured and laid
        // out at 1080x1920 before row 0 is read.
        RecyclerView list = history.findViewById(R.id.recycler_view);
        assertTrue("history list not shown", list.isShown());
        assertEquals(n, list.getAdapter().getItemCount());
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        assertTrue(texts(list.getChildAt(0)).contains(title));
    }

    /** Makes an installed app answer upi:// links, as a UPI app does. */
    private static void installUpiApp(String pkg) {
        // The activity name only has to be unique; the filter matches VIEW intents with the
        // default category and the upi scheme, so an implicit upi intent resolves to it.
        ComponentName pay = new ComponentName(pkg, pkg + ".Pay");
        shadowOf(context().getPackageManager()).addActivityIfNotPresent(pay);
        IntentFilter filter = new IntentFilter(Intent.ACTION_VIEW);
        filter.addCategory(Intent.CATEGORY_DEFAULT);
        filter.addDataScheme("upi");
        shadowOf(context().getPackageManager()).addIntentFilterForActivity(pay, filter);
    }

    private static ShadowActivity.IntentForResult upiIntent(Activity a) {
        // Waits until the Pay tap has started an activity for result, then takes it off the queue.
        await(() -> shadowOf(a).peekNextStartedActivityForResult() != null);
        return shadowOf(a).getNextStartedActivityForResult();
    }

    private static void dialogButton(int which) {
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(which).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Picks an image through the ImagePickerActivity stand-in, the system picker answering with a content Uri. */
    private static void pickImage(PaymentReceipt receipt, byte[] bytes) {
        // Putting the length in the Uri gives each image its own address; the supplier returns a
        // new stream on every open, so the preview decode and the upload can each read the whole
        // file.
        Uri uri = Uri.parse("content://gallery.example/image/" + bytes.length);
        shadowOf(receipt.getContentResolver()).registerInputStreamSupplier(uri, () -> new ByteArrayInputStream(bytes));
        click(receipt, R.id.btn_gallery);
        ShadowActivity.IntentForResult pick = shadowOf(receipt).getNextStartedActivityForResult();
        assertEquals(ImagePickerActivity.class.getName(), pick.intent.getComponent().getClassName());
        // The picker is built from the intent the receipt screen sent, must ask the system for
        // ACTION_GET_CONTENT, is answered with the Uri, and its result code and intent are then
        // passed back to the receipt screen.
        ImagePickerActivity picker = Robolectric.buildActivity(ImagePickerActivity.class, pick.intent).setup().get();
        Intent system = shadowOf(picker).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_GET_CONTENT, system.getAction());
        shadowOf(picker).receiveResult(system, Activity.RESULT_OK, new Intent().setData(uri));
        assertTrue(picker.isFinishing());
        shadowOf(receipt).receiveResult(pick.intent, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
    }
}
