/*
 * Robolectric tests that drive the account screens by typing into fields and clicking, run against
 * StubServer, then check both the server's stored user and the shared preferences. The fill
 * helpers put valid values in every field, so each test changes only the field it is checking.
 * error reads an EditText's error text and assertScreen compares the class of the next started
 * activity. Tests that need a session call signIn first. The OTP test sets otp_verification both
 * on the server and in prefs before sign-up starts.
 */
package com.rallanix.gamatkafff;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;

import com.rallanix.gamatkafff.Activity.ChangePassword;
import com.rallanix.gamatkafff.Activity.ForgotPassword;
import com.rallanix.gamatkafff.Activity.Login;
import com.rallanix.gamatkafff.Activity.OTPVerification;
import com.rallanix.gamatkafff.Activity.Profile;
import com.rallanix.gamatkafff.Activity.SignUp;
import com.rallanix.gamatkafff.Activity.Splash;

import org.junit.Test;

import stub.server.StubServer;

/** J2 sign up, J3 OTP, J4 log in, J5 reset password by PIN, J12 edit profile, J13 change password, and their rules. */
public class AccountJobsTest extends JobTest {
    /**
     * A mobile number that is not registered before these tests run; its last four digits appear
     * in the masked OTP label.
     */
    private static final String NEW_MOBILE = "9876543210";

    @Test
    public void signUpCreatesTheAccountAndStartsOnboarding() {
        SignUp a = fillSignUp(NEW_MOBILE);
        click(a, R.id.primary_action);
        // A successful registration goes to Splash rather than home and leaves onboarding set to
        // the PIN step.
        assertScreen(Splash.class, next(a));
        StubServer.User u = server.user(NEW_MOBILE);
        assertEquals("Asha Rao", u.name);
        // The stored session must equal the one the server holds, or later authenticated calls
        // would be refused.
        assertEquals(u.session, prefs().getString("session", null));
        assertEquals(NEW_MOBILE, prefs().getString("mobile", null));
        assertEquals("true", prefs().getString("login", null));
        assertEquals("pin", prefs().getString("account_onboarding", null));
    }

    @Test
    public void signUpWithOtpVerifiesTheMobileFirst() {
        server.setConfig("otp_verification", "1");
        prefs().edit().putString("otp_verification", "1").commit(); // as Splash stores the config
        SignUp a = fillSignUp(NEW_MOBILE);
        click(a, R.id.primary_action);
        // With OTP on, sign-up opens verification first; the intent is kept so that its result can
        // be handed back to SignUp later.
        Intent otpIntent = next(a);
        OTPVerification otp = follow(otpIntent);
        assertEquals("+91 ••••••3210", text(otp, R.id.otp_mobile));
        // Waits for the server's challenge, so a code has been sent and lastOtp has a value to
        // use.
        await(() -> otp.challenge.length() > 0);
        assertNull(server.user(NEW_MOBILE)); // nothing registered before the code is verified
        assertTrue(text(otp, R.id.otp_resend).startsWith("Resend OTP in 00:"));
        assertFalse(otp.findViewById(R.id.otp_resend).isEnabled());
        // With the boxes still empty, verification fails on the device before any request is made.
        click(otp, R.id.otp_verify);
        assertEquals("Enter the 4-digit code", toast());

        // wrong gives a code that always differs from the one sent, so the server answers Invalid
        // OTP and the screen stays open.
        typeOtp(otp, wrong(server.lastOtp(NEW_MOBILE)));
        click(otp, R.id.otp_verify);
        await(() -> "Invalid OTP".equals(toast()));
        assertFalse(otp.isFinishing());

        typeOtp(otp, server.lastOtp(NEW_MOBILE));
        click(otp, R.id.otp_verify);
        await(otp::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(otp).getResultCode());
        // Robolectric does not deliver activity results by itself, so the OTP result is handed to
        // SignUp by hand; only then is the account registered, with the session the server issued.
        shadowOf(a).receiveResult(otpIntent, Activity.RESULT_OK, shadowOf(otp).getResultIntent());
        assertScreen(Splash.class, next(a));
        assertEquals(prefs().getString("session", null), server.user(NEW_MOBILE).session);
    }

    @Test
    public void logInWithTheViewTheCodeWiresToLogin() {
        // Pins the current view wiring: the view with id id_signUpLink submits the credentials and
        // btn_login opens password reset, so re-wiring either view makes this test fail.
        Login a = launch(Login.class);
        type(a, R.id.id_email, MOBILE);
        type(a, R.id.id_password, "demo1234");
        click(a, R.id.id_signUpLink); // as written, this view submits the login
        assertScreen(Splash.class, next(a));
        assertEquals(server.user(MOBILE).session, prefs().getString("session", null));
        assertEquals("Demo Player", prefs().getString("name", null));
        assertEquals(MOBILE, prefs().getString("mobile", null));
        click(a, R.id.btn_login); // and btn_login opens ForgotPassword
        assertScreen(ForgotPassword.class, next(a));
    }

    @Test
    public void resetPasswordWithRecoveryPin() {
        // A six-digit PIN and matching passwords of at least six characters pass every check on
        // the device; the server accepts 123456 as the PIN for MOBILE, while 111111 is refused
        // further down.
        ForgotPassword a = fillForgot("123456", "fresh99", "fresh99");
        click(a, R.id.submit);
        assertScreen(Login.class, next(a));
        assertEquals("Password updated. Please login again.", toast());
        assertEquals("fresh99", server.user(MOBILE).pass);
    }

    @Test
    public void editProfileSavesOnServerAndDevice() {
        signIn();
        Profile a = launch(Profile.class);
        // The name field is filled in from the profile before anything is typed.
        assertEquals("Demo", text(a, R.id.et_user_name));
        type(a, R.id.et_user_name, "Ravi Kumar");
        type(a, R.id.et_user_email_id, "ravi@example.com");
        click(a, R.id.primary_action);
        await(() -> "Profile updated successfully".equals(toast()));
        assertEquals("Ravi Kumar", server.user(MOBILE).name);
        assertEquals("ravi@example.com", server.user(MOBILE).email);
        assertEquals("Ravi Kumar", prefs().getString("name", null));
        // The avatar caption takes one initial from each of the two words in the new name.
        assertEquals("RK", text(a, R.id.avatar_caption));
    }

    @Test
    public void changePasswordChecksTheCurrentOne() {
        signIn();
        ChangePassword a = fillChangePassword("demo1234", "newpass12", "newpass12");
        click(a, R.id.btn_submit);
        await(() -> text(a, R.id.cp_message).equals("Password changed successfully"));
        assertEquals("newpass12", server.user(MOBILE).pass);
        // After a successful change the current-password field is cleared.
        assertEquals("", text(a, R.id.cp_old_password));
    }

    @Test
    public void signUpRejectsBadInputAndATakenMobile() {
        // A five-digit mobile fails the ten-digit check first; the checks run mobile, then name,
        // then password, and each one stops the submit.
        SignUp a = fillSignUp("98765");
        click(a, R.id.primary_action);
        assertEquals("Enter 10 Digit Mobile Number", toast());
        type(a, R.id.et_user_mobile, NEW_MOBILE);
        // A name made only of spaces counts as empty.
        type(a, R.id.et_user_name, "  ");
        click(a, R.id.primary_action);
        assertEquals("Can't be Empty!", error(a, R.id.et_user_name));
        type(a, R.id.et_user_name, "Asha Rao");
        type(a, R.id.et_user_password, "");
        click(a, R.id.primary_action);
        assertEquals("Can't be Empty!", error(a, R.id.et_user_password));
        // None of the refused attempts reached the register endpoint.
        assertFalse(server.requestLog.toString().contains("register.php"));

        // MOBILE is already registered, so the server refuses the sign-up: the existing user is
        // left unchanged and no login flag is stored.
        type(a, R.id.et_user_mobile, MOBILE);
        type(a, R.id.et_user_password, "secret1");
        click(a, R.id.primary_action);
        await(() -> dialogText().contains("This mobile number is already registered"));
        assertEquals("Demo Player", server.user(MOBILE).name);
        assertNull(prefs().getString("login", null));
    }

    @Test
    public void loginRejectsBadInputAndAWrongPassword() {
        Login a = launch(Login.class);
        // Each click shows the next rule checked on the device: empty number, then a short number,
        // then empty password; only after that does the server check the password.
        click(a, R.id.id_signUpLink);
        assertEquals("Enter Number", error(a, R.id.id_email));
        type(a, R.id.id_email, "12345");
        click(a, R.id.id_signUpLink);
        assertEquals("Enter Valid Phone Number", error(a, R.id.id_email));
        type(a, R.id.id_email, MOBILE);
        click(a, R.id.id_signUpLink);
        assertEquals("Enter Password", error(a, R.id.id_password));
        type(a, R.id.id_password, "wrong-one");
        click(a, R.id.id_signUpLink);
        await(() -> dialogText().contains("Invalid mobile number or password"));
        assertNull(prefs().getString("login", null));
        // A wrong password leaves the user without a server session.
        assertNull(server.user(MOBILE).session);
    }

    @Test
    public void resetPasswordChecksFieldsAndPin() {
        // The checks run PIN length, password length, confirmation and then the PIN on the server;
        // each step corrects the previous error before clicking again.
        ForgotPassword a = fillForgot("12345", "fresh99", "fresh99");
        click(a, R.id.submit);
        assertEquals("Enter the 6-digit PIN", error(a, R.id.pin));
        type(a, R.id.pin, "111111");
        type(a, R.id.password, "abc");
        click(a, R.id.submit);
        // "abc" has 3 characters, below the minimum of 6.
        assertEquals("Password must be at least 6 characters", error(a, R.id.password));
        type(a, R.id.password, "fresh99");
        type(a, R.id.confirm, "fresh98");
        click(a, R.id.submit);
        assertEquals("Passwords do not match", error(a, R.id.confirm));
        type(a, R.id.confirm, "fresh99");
        click(a, R.id.submit);
        await(() -> dialogText().contains("Invalid PIN"));
        // The refused PIN leaves the original password in place.
        assertEquals("demo1234", server.user(MOBILE).pass);
    }

    @Test
    public void changePasswordRulesAndWrongCurrentPassword() {
        signIn();
        ChangePassword a = fillChangePassword("", "newpass12", "newpass12");
        click(a, R.id.btn_submit);
        assertEquals("Enter your current password", error(a, R.id.cp_old_password));
        type(a, R.id.cp_old_password, "demo1234");
        // "onlyletters" is long enough at 11 characters but has no digit, so it fails the
        // letter-and-digit rule.
        type(a, R.id.cp_new_password, "onlyletters");
        click(a, R.id.btn_submit);
        assertEquals("Use at least 8 characters with a letter and a digit", error(a, R.id.cp_new_password));
        type(a, R.id.cp_new_password, "newpass12");
        type(a, R.id.cp_confirm_password, "newpass13");
        click(a, R.id.btn_submit);
        assertEquals("Passwords do not match", error(a, R.id.cp_confirm_password));
        // A wrong current password can only be caught by the server; the result appears in
        // cp_message rather than as a field error.
        type(a, R.id.cp_old_password, "not-mine1");
        type(a, R.id.cp_confirm_password, "newpass12");
        click(a, R.id.btn_submit);
        await(() -> text(a, R.id.cp_message).equals("Current password is wrong"));
        assertEquals("demo1234", server.user(MOBILE).pass);
    }

    @Test
    public void profileAndPasswordChangesNeedALiveSession() {
        signIn();
        server.newSession(MOBILE); // logged in on another device
        Profile p = launch(Profile.class);
        type(p, R.id.et_user_name, "Other Name");
        click(p, R.id.primary_action);
        // The profile screen shows the server's rejection of the old session as a toast and keeps
        // the stored name.
        await(() -> "You are not authorized to use this, please login again".equals(toast()));
        assertEquals("Demo", prefs().getString("name", null));
        ChangePassword c = fillChangePassword("demo1234", "newpass12", "newpass12");
        click(c, R.id.btn_submit);
        // Change password shows the same rejection in its message view, worded differently, and
        // the server keeps both the name and the password.
        await(() -> text(c, R.id.cp_message).equals("Session expired. Please login again."));
        assertEquals("Demo Player", server.user(MOBILE).name);
        assertEquals("demo1234", server.user(MOBILE).pass);
    }

    /**
     * Fills every sign-up field with valid values, so a caller changes one field to test one rule.
     */
    private SignUp fillSignUp(String mobile) {
        SignUp a = launch(SignUp.class);
        type(a, R.id.et_user_mobile, mobile);
        type(a, R.id.et_user_name, "Asha Rao");
        type(a, R.id.et_user_email_id, "asha@example.com");
        type(a, R.id.et_user_password, "secret1");
        return a;
    }

    private ForgotPassword fillForgot(String pin, String pass, String confirm) {
        ForgotPassword a = launch(ForgotPassword.class);
        type(a, R.id.mobile, MOBILE);
        type(a, R.id.pin, pin);
        type(a, R.id.password, pass);
        type(a, R.id.confirm, confirm);
        return a;
    }

    private ChangePassword fillChangePassword(String old, String pass, String confirm) {
        ChangePassword a = launch(ChangePassword.class);
        type(a, R.id.cp_old_password, old);
        type(a, R.id.cp_new_password, pass);
        type(a, R.id.cp_confirm_password, confirm);
        return a;
    }

    /**
     * The code needs at least four characters; each of the first four goes into its own box, in
     * order.
     */
    private static void typeOtp(OTPVerification a, String code) {
        int[] ids = {R.id.otp_1, R.id.otp_2, R.id.otp_3, R.id.otp_4};
        for (int i = 0; i < 4; i++) type(a, ids[i], code.substring(i, i + 1));
    }

    /** A 4-digit code other than the one sent. */
    private static String wrong(String code) {
        // Adds one modulo 10000 and pads the result to four digits: 0041 becomes 0042 and 9999
        // becomes 0000, so the result never equals the input.
        return String.format("%04d", (Integer.parseInt(code) + 1) % 10000);
    }

    private static String error(Activity a, int id) {
        // Returns null when the field has no error, so assertEquals can check for a message and
        // for its absence alike.
        CharSequence e = ((EditText) a.findViewById(id)).getError();
        return e == null ? null : e.toString();
    }

    private static void assertScreen(Class<?> cls, Intent intent) {
        // Only the started component's class name is compared; the extras are not checked.
        assertEquals(cls.getName(), intent.getComponent().getClassName());
    }
}
