/*
 * Walks the app from its launcher screen through up to twelve started screens, printing each
 * screen's texts and saving a PNG of its view tree, so a run can be inspected by eye rather than
 * asserted. The loop in start passes each screen to show. When a mobile property is given, it also
 * fills in the sign-up, PIN and language screens. It then waits in nextOrNull for the intent the
 * screen starts and follows it. The shot counter numbers the saved files in the order the screens
 * were shown.
 */
package com.rallanix.gamatkafff;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import com.rallanix.gamatkafff.Activity.ChooseLanguage;
import com.rallanix.gamatkafff.Activity.PinSetup;
import com.rallanix.gamatkafff.Activity.SignUp;
import com.rallanix.gamatkafff.Activity.Splash;

import java.io.File;
import java.io.FileOutputStream;

import org.junit.Test;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

/**
 * Starts the app as Android would (DesignApplication, then the launcher activity Splash) against the
 * stand-in server, follows each screen that is started, prints what it shows and saves a PNG of it
 * under target/screens. With -Dmobile=, -Dname=, -Dpassword= (and -Dpin=, default 123456) it signs up
 * on the SignUp screen and goes on through the PIN and language screens to the home screen.
 * Run: mvn -B test -Dtest=Start [-Dmobile=9876543210 -Dname=Asha -Dpassword=secret12]
 */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w411dp-h891dp-xxhdpi")
public class Start extends JobTest {
    /**
     * Running count of saved pictures; prefixing file names with it keeps them in visit order,
     * e.g. 1-Splash.png, 2-SignUp.png.
     */
    private int shot;

    @Test
    public void start() throws Exception {
        String mobile = System.getProperty("mobile");
        Activity screen = launch(Splash.class);
        // At most twelve screens are visited, so a cycle between screens cannot run forever; a
        // null screen, when nothing was started within the wait, ends the run early.
        for (int step = 0; step < 12 && screen != null; step++) {
            show(screen);
            // Without the mobile property no screen is filled in, so the run only records whatever
            // the app starts on its own.
            if (mobile != null && screen instanceof SignUp) {
                type(screen, R.id.et_user_mobile, mobile);
                type(screen, R.id.et_user_name, System.getProperty("name", "Player"));
                type(screen, R.id.et_user_email_id, mobile + "@example.com");
                type(screen, R.id.et_user_password, System.getProperty("password", "secret12"));
                click(screen, R.id.primary_action);
            } else if (mobile != null && screen instanceof PinSetup) {
                String pin = System.getProperty("pin", "123456");
                PinSetup pinSetup = (PinSetup) screen;
                // Waits until the screen's submit control reports enabled before typing the PIN
                // twice.
                await(() -> pinSetup.submit.isEnabled());
                type(screen, R.id.pin, pin);
                type(screen, R.id.cpin, pin);
                click(screen, 2131362698);
            } else if (mobile != null && screen instanceof ChooseLanguage) {
                click(screen, 2131362352);
            }
            screen = nextOrNull(screen);
        }
    }

    private static Activity nextOrNull(Activity screen) {
        // Deadline of eight seconds from now; if the screen has started nothing by then, the loop
        // gives up and the walk stops.
        long wall = System.currentTimeMillis() + 8000;
        // peekNextStartedActivity leaves the recorded intent in place, so getNextStartedActivity
        // below can still take it.
        while (shadowOf(screen).peekNextStartedActivity() == null && System.currentTimeMillis() < wall) {
            await(() -> true);
            try {
                Thread.sleep(50);
            } catch (InterruptedException e) {
                // An interrupt ends the walk as if nothing had been started.
                return null;
            }
        }
        Intent intent = shadowOf(screen).getNextStartedActivity();
        // An intent without a component, such as an implicit one meant for another app, ends the
        // walk instead of being followed.
        return intent == null || intent.getComponent() == null ? null : follow(intent);
    }

    /** Prints the screen's name and texts and saves a picture of it. */
    private void show(Activity screen) throws Exception {
        // Lets the screen settle for a fixed three seconds before drawing, so asynchronous loads
        // can fill its views; it always takes the full three seconds.
        long wall = System.currentTimeMillis() + 3000;
        while (System.currentTimeMillis() < wall) {
            await(() -> true);
            Thread.sleep(50);
        }
        View root = screen.getWindow().getDecorView();
        System.out.println("== " + screen.getClass().getSimpleName() + " ==\n" + texts(root).trim());
        // A view not yet laid out has zero width or height, which createBitmap rejects, so each
        // side is at least one pixel.
        Bitmap bitmap = Bitmap.createBitmap(Math.max(root.getWidth(), 1), Math.max(root.getHeight(), 1), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        File file = new File("target/screens/" + (++shot) + "-" + screen.getClass().getSimpleName() + ".png");
        // Creates target/screens on first use; when it already exists mkdirs changes nothing.
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("saved " + file);
    }
}
