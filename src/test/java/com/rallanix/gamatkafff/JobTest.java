/*
 * Gives each Robolectric job test a fresh StubServer, started before and stopped after every test,
 * with AppConfig.baseUrl pointed at it so the app's requests reach it. Subclasses call signIn to
 * seed the preferences and launch to build an activity. They then drive it with type and click and
 * sync with await, which idles the main looper in a loop because replies arrive on the app's own
 * threads. next waits for a started intent and follow launches the class it names, which chains
 * screens; toast, text, dialogText and texts read back what is shown.
 */
package com.rallanix.gamatkafff;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import app.lock.AppConfig;

import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import stub.server.StubServer;

/** Shared set-up of the job tests: a fresh stand-in server per test, the base URL pointed at it. */
@RunWith(RobolectricTestRunner.class)
public abstract class JobTest {
    public static final String MOBILE = "9999999999";
    protected StubServer server;

    @Before
    public void startServer() {
        server = StubServer.start();
        // Set after start, so the URL is the running server's; the field is static, so each test
        // overwrites the previous test's value.
        AppConfig.baseUrl = server.baseUrl();
    }

    @After
    public void stopServer() {
        // JUnit runs @After after a failing test too, so the server is stopped either way.
        server.stop();
    }

    protected static Context context() {
        return RuntimeEnvironment.getApplication();
    }

    protected static SharedPreferences prefs() {
        // Mode 0 is Context.MODE_PRIVATE; "matka" is the file signIn writes and the subclasses
        // read back.
        return context().getSharedPreferences("matka", 0);
    }

    /** Stores a login of the seeded user the way LoginCallback does, past onboarding. */
    protected void signIn() {
        // commit, not apply, so the values are written before the activity under test reads them.
        // The session comes from server.newSession, so a later newSession for the same mobile
        // leaves this stored one stale.
        prefs().edit().putString("login", "true").putString("mobile", MOBILE)
                .putString("session", server.newSession(MOBILE)).putString("name", "Demo")
                .putString("email", "demo@example.com").putString("wallet", server.wallet(MOBILE)).commit();
    }

    /** Runs the main looper until cond holds, while the app's network threads talk to the server. */
    protected static void await(BooleanSupplier cond) {
        // A deadline of 20000 ms: a condition still false after about 20 seconds fails the test
        // instead of hanging it.
        long end = System.currentTimeMillis() + 20000;
        while (true) {
            // Idling first runs callbacks already posted, so a reply the network thread handed to
            // the main thread is applied before cond is checked.
            shadowOf(Looper.getMainLooper()).idle();
            if (cond.getAsBoolean()) {
                return;
            }
            if (System.currentTimeMillis() > end) {
                fail("timed out waiting");
            }
            try {
                // Polls every 20 ms; an interrupt is rethrown unchecked because await declares no
                // checked exceptions.
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new RuntimeException(e);
            }
        }
    }

    protected static <T extends Activity> T launch(Class<T> cls) {
        return launch(cls, new Intent(context(), cls));
    }

    protected static <T extends Activity> T launch(Class<T> cls, Intent intent) {
        // setup() takes the activity through create, start, post-create, resume and visible.
        // setClass overrides the intent's component, so a bare new Intent() carrying only extras
        // works.
        return Robolectric.buildActivity(cls, intent.setClass(context(), cls)).setup().get();
    }

    /** Waits for the activity to start another one and returns that intent. */
    protected static Intent next(Activity activity) {
        // Peeks first so the wait does not consume the intent; getNextStartedActivity then removes
        // it, so a second next waits for a later start.
        await(() -> shadowOf(activity).peekNextStartedActivity() != null);
        return shadowOf(activity).getNextStartedActivity();
    }

    /** Starts the activity that the intent names, as Android would. */
    @SuppressWarnings("unchecked")
    protected static <T extends Activity> T follow(Intent intent) {
        assertNotNull(intent);
        try {
            return launch((Class<T>) Class.forName(intent.getComponent().getClassName()), intent);
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    protected static String toast() {
        CharSequence t = ShadowToast.getTextOfLatestToast();
        return t == null ? null : t.toString();
    }

    protected static void type(Activity a, int id, String text) {
        ((EditText) a.findViewById(id)).setText(text);
    }

    protected static void click(Activity a, int id) {
        a.findViewById(id).performClick();
        // Runs the work the click posted before the caller asserts; a server reply still needs
        // await.
        shadowOf(Looper.getMainLooper()).idle();
    }

    protected static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    /** All texts a dialog shows, joined by new lines. */
    protected static String dialogText() {
        Dialog d = ShadowDialog.getLatestDialog();
        // Empty string, not null, when no dialog has shown or it has no window, so callers can
        // call contains directly.
        return d == null || d.getWindow() == null ? "" : texts(d.getWindow().getDecorView());
    }

    protected static String texts(View v) {
        StringBuilder sb = new StringBuilder();
        // A hidden view hides its whole subtree: its children are not visited either.
        if (v.getVisibility() != View.VISIBLE) {
            return "";
        }
        // Depth-first: a view's own text comes before its children's, each non-empty text followed
        // by a newline. EditText and Button count because both extend TextView.
        if (v instanceof TextView && ((TextView) v).getText().length() > 0) {
            sb.append(((TextView) v).getText()).append('\n');
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                sb.append(texts(((ViewGroup) v).getChildAt(i)));
            }
        }
        return sb.toString();
    }
}
