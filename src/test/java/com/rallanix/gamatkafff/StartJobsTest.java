/*
 * Checks where Splash sends a fresh start depending on the server's remote configuration and any
 * stored login. A fresh install goes to sign-up, with config values copied into preferences. A
 * signed-in user goes home, and maintenance mode opens the maintenance screen with the server's
 * message. When the server cannot be reached, a retry dialog is shown.
 */
package com.rallanix.gamatkafff;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import app.lock.AppConfig;

import com.rallanix.gamatkafff.Activity.MainActivity;
import com.rallanix.gamatkafff.Activity.Maintenance;
import com.rallanix.gamatkafff.Activity.SignUp;
import com.rallanix.gamatkafff.Activity.Splash;

import org.junit.Test;

/** J1: Splash loads the remote config and routes. */
public class StartJobsTest extends JobTest {
    @Test
    public void freshInstallStoresConfigAndGoesToSignUp() {
        server.setConfig("support_hours", "9 to 5");
        Intent next = next(launch(Splash.class));
        assertEquals(SignUp.class.getName(), next.getComponent().getClassName());
        // The config value fetched at start is expected in the app's preferences under the same
        // key.
        assertEquals("9 to 5", prefs().getString("support_hours", null));
    }

    @Test
    public void storedLoginGoesHome() {
        signIn();
        assertEquals(MainActivity.class.getName(), next(launch(Splash.class)).getComponent().getClassName());
    }

    @Test
    public void maintenanceModeShowsTheServersMessage() {
        server.setConfig("maintenance_mode", "1");
        server.setConfig("maintenance_message", "Back at noon");
        Intent next = next(launch(Splash.class));
        assertEquals(Maintenance.class.getName(), next.getComponent().getClassName());
        assertEquals("Back at noon", next.getStringExtra("message"));
    }

    @Test
    public void unreachableConfigOffersRetry() {
        // With the server stopped the config fetch fails, so no screen is started and the test
        // waits for dialog text instead.
        server.stop();
        launch(Splash.class);
        await(() -> dialogText().contains("Unable to load app settings"));
        assertTrue(dialogText().contains("Retry"));
    }
}
