/*
 * Exercises the support, sharing, banner image, update, maintenance and heartbeat behaviour
 * against the test server, asserting the intents started, the views shown and what reaches the
 * server. Each test first sets the server's config or releases, launches a screen, waits for
 * asynchronous work with await, then inspects recorded starts through Robolectric shadows.
 * freshProcessState resets static state before every test because all tests share one JVM. The
 * helpers at the end wrap recurring steps: clicking and taking the started intent, waiting for
 * Splash's start for result, walking banner pages, and hashing a downloaded package.
 */
package com.rallanix.gamatkafff;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import androidx.core.content.FileProvider;
import androidx.lifecycle.ViewModelProvider;

import app.lock.AppConfig;
import app.lock.SessionManager;
import app.update.DownloadState;
import app.update.UpdateChecker;

import com.rallanix.gamatkafff.Activity.ContactUs;
import com.rallanix.gamatkafff.Activity.DepositMoney;
import com.rallanix.gamatkafff.Activity.Earn;
import com.rallanix.gamatkafff.Activity.ImagePreview;
import com.rallanix.gamatkafff.Activity.MainActivity;
import com.rallanix.gamatkafff.Activity.Maintenance;
import com.rallanix.gamatkafff.Activity.SignUp;
import com.rallanix.gamatkafff.Activity.Splash;
import com.rallanix.gamatkafff.autoimageslider.SliderView;
import com.rallanix.gamatkafff.update.AppUpdateActivity;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.lang.reflect.Field;
import java.nio.file.Files;
import java.security.MessageDigest;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import stub.server.StubServer;

/** J44 contact support, J45 share/rate and refer, J46 promotional image, J47 update, J48 maintenance, J49 heartbeat. */
public class SupportJobsTest extends JobTest {
    /**
     * Exact text ContactUs is expected to show or toast when no usable contact detail is left;
     * shared so both tests compare the same string.
     */
    private static final String UNAVAILABLE = "Support contact is not available right now.";

    // The app's static update and heartbeat state would survive from an earlier test in this JVM; a real start has none.
    @Before
    public void freshProcessState() throws Exception {
        UpdateChecker.pendingReleases.clear();
        SessionManager.requestPending = false;
        SessionManager.lastSession = "";
        // Two library statics keep the first test's Application and data directory (one process, one app on a device).
        ((Map<?, ?>) staticField(FileProvider.class, "sCache").get(null)).clear();
        staticField(ViewModelProvider.AndroidViewModelFactory.class, "sInstance").set(null, null);
    }

    @Test
    public void contactUsRefreshesDetailsAndOpensWhatsAppDialAndMail() {
        server.setConfig("whatsapp", "+91 98111-22233");
        server.setConfig("support_email", " help@example.com ");
        server.setConfig("support_hours", "9 AM - 5 PM");
        ContactUs a = launch(ContactUs.class);
        // The phone is normalised from the config value by removing spaces and hyphens and keeping
        // the plus, so +91 98111-22233 becomes +919811122233; the wait ends only once the
        // refreshed value is shown.
        await(() -> text(a, R.id.contact_phone).equals("+919811122233"));
        // The configured e-mail had surrounding spaces, so the shown address is expected trimmed.
        assertEquals("help@example.com", text(a, R.id.contact_email));
        assertEquals("9 AM - 5 PM", text(a, R.id.contact_hours));
        // Preferences keep the raw config value; only the displayed text is normalised.
        assertEquals("+91 98111-22233", prefs().getString("whatsapp", null));
        // The chat link drops the plus and keeps digits only, so the number becomes 919811122233.
        assertEquals("https://wa.me/919811122233", clickFor(a, R.id.contact_whatsapp).getDataString());
        Intent dial = clickFor(a, R.id.contact_call);
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        // Joining scheme and scheme-specific part compares the dial target independently of how
        // the Uri was built.
        assertEquals("tel:+919811122233", dial.getScheme() + ":" + dial.getData().getSchemeSpecificPart());
        Intent mail = clickFor(a, R.id.contact_email_action);
        assertEquals(Intent.ACTION_SENDTO, mail.getAction());
        assertEquals("mailto:help@example.com", mail.getScheme() + ":" + mail.getData().getSchemeSpecificPart());
    }

    @Test
    public void contactUsWithUnusableDetailsSaysSupportIsUnavailable() {
        // A five-digit number and a string without an at sign are expected to count as unusable,
        // which hides both action views.
        server.setConfig("whatsapp", "12345");
        server.setConfig("support_email", "not an email");
        ContactUs a = launch(ContactUs.class);
        // Waits for both the stored raw value and the hidden progress view, so the assertions run
        // after the refresh has finished rather than while it is still loading.
        await(() -> "12345".equals(prefs().getString("whatsapp", null)) && a.findViewById(R.id.contact_progress).getVisibility() == View.GONE);
        assertEquals(View.GONE, a.findViewById(R.id.contact_whatsapp).getVisibility());
        assertEquals(View.GONE, a.findViewById(R.id.contact_email_action).getVisibility());
        assertEquals(UNAVAILABLE, text(a, R.id.contact_message));
    }

    @Test
    public void contactUsOfflineKeepsStoredDetailsAndWithoutAnAppShowsAToast() {
        // A stored number without a country code; the screen is expected to show it with +91
        // prefixed, 9811122233 becoming +919811122233.
        prefs().edit().putString("whatsapp", "9811122233").commit();
        server.stop();
        ContactUs a = launch(ContactUs.class);
        await(() -> text(a, R.id.contact_message).contains("Tap to retry"));
        assertEquals("+919811122233", text(a, R.id.contact_phone));
        // checkActivities(true) makes the shadow application throw when no activity resolves an
        // intent, which the screen must catch and report with the toast.
        shadowOf(a.getApplication()).checkActivities(true);
        click(a, R.id.contact_whatsapp);
        assertEquals(UNAVAILABLE, toast());
    }

    @Test
    public void homeRatesAndSharesTheApp() {
        signIn();
        MainActivity home = launch(MainActivity.class);
        String store = "https://play.google.com/store/apps/details?id=com.rallanix.gamatkafff";
        // With no store package installed, rating opens the web store page.
        assertEquals(store, clickFor(home, R.id.addLayout).getDataString());
        PackageInfo playStore = new PackageInfo();
        playStore.packageName = "com.android.vending";
        // Registering the com.android.vending package switches the rating link to the market
        // scheme, so the same click now yields a market URI.
        shadowOf(home.getPackageManager()).installPackage(playStore);
        assertEquals("market://details?id=com.rallanix.gamatkafff", clickFor(home, R.id.addLayout).getDataString());
        Intent share = clickFor(home, R.id.layoutSend);
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertEquals("text/plain", share.getType());
        assertEquals("Gama Matka Online Play, Download link - " + AppConfig.downloadLink, share.getStringExtra(Intent.EXTRA_TEXT));
    }

    @Test
    public void referBannerOpensEarnWhichSharesTheReferralCode() {
        signIn();
        // The referral code comes from the server's user record; the home screen is expected to
        // copy it into preferences before Earn shows it.
        String code = server.user(MOBILE).code;
        launch(MainActivity.class);
        await(() -> code.equals(prefs().getString("code", null)));
        // Earn is reached through a banner on the deposit screen, so tapBanner walks the pages
        // until one starts it.
        Earn earn = follow(tapBanner(launch(DepositMoney.class), Earn.class));
        assertEquals(code, text(earn, R.id.codeTxt));
        Intent share = clickFor(earn, R.id.referBtn);
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertEquals("Use this referral code " + code + " at signup, Download Gama Matka and earn money at home, Download link - "
                + AppConfig.downloadLink, share.getStringExtra(Intent.EXTRA_TEXT));
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void bannerImageOpensZoomsAndSaves() throws Exception {
        signIn();
        Intent open = tapBanner(launch(DepositMoney.class), ImagePreview.class);
        // The banner passes an absolute address built from the server base URL plus the admin path
        // of the image.
        assertEquals(server.baseUrl() + "admin/welcome.png", open.getStringExtra("image_url"));
        ImagePreview p = follow(open);
        await(() -> p.loadedBitmap != null);
        assertTrue(p.findViewById(R.id.preview_download).isEnabled());
        // These two clicks are checked only through the photo scale: preview_share sets it to
        // 1.25, preview_open_folder sets it back to 1.0.
        click(p, R.id.preview_share);
        assertEquals(1.25f, p.photoView.getScale(), 0.001f);
        click(p, R.id.preview_open_folder);
        assertEquals(1.0f, p.photoView.getScale(), 0.001f);
        // Saving starts a create-document request for a result rather than writing a file
        // directly.
        ShadowActivity.IntentForResult save = clickForResult(p, R.id.preview_download);
        assertEquals(Intent.ACTION_CREATE_DOCUMENT, save.intent.getAction());
        assertEquals("DpBoss-Tax-image.png", save.intent.getStringExtra(Intent.EXTRA_TITLE));
        // A document provider's stream (Robolectric cannot close a real file descriptor on this JVM).
        Uri doc = Uri.parse("content://com.android.externalstorage.documents/document/primary%3ADpBoss-Tax-image.png");
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        shadowOf(p.getContentResolver()).registerOutputStream(doc, out);
        // Returning RESULT_OK with the document Uri acts as the user picking a location; the
        // screen then writes the image into the registered stream.
        shadowOf(p).receiveResult(save.intent, Activity.RESULT_OK, new Intent().setData(doc));
        await(() -> "Image saved".equals(toast()));
        Bitmap saved = BitmapFactory.decodeByteArray(out.toByteArray(), 0, out.size());
        // Decoding the written bytes and comparing widths shows a whole image was written, not
        // just that the toast appeared.
        assertEquals(p.loadedBitmap.getWidth(), saved.getWidth());
    }

    @Test
    public void imageThatFailsToLoadShowsTheErrorAndRetryLoadsIt() {
        // The image is only added to the server's banners further down, so this first load is
        // expected to fail.
        ImagePreview p = launch(ImagePreview.class, new Intent().putExtra("image_url", server.baseUrl() + "admin/late.png"));
        await(() -> p.findViewById(R.id.preview_retry).getVisibility() == View.VISIBLE);
        assertEquals(View.VISIBLE, p.findViewById(R.id.preview_error).getVisibility());
        assertEquals(View.GONE, p.findViewById(R.id.preview_loading).getVisibility());
        // Once late.png is among the server's banners, the retry below can load it.
        server.banners.add(new String[]{"late.png", "", "", ""});
        click(p, R.id.preview_retry);
        await(() -> p.loadedBitmap != null);
        assertEquals(View.GONE, p.findViewById(R.id.preview_error).getVisibility());
        assertEquals(View.GONE, p.findViewById(R.id.preview_loading).getVisibility());
        assertTrue(p.findViewById(R.id.preview_download).isEnabled());
    }

    @Test
    public void imagePreviewRefusesANonWebAddress() {
        // A file address is refused before any load: the error shows, no retry is offered and
        // saving stays disabled.
        ImagePreview p = launch(ImagePreview.class, new Intent().putExtra("image_url", "file:///sdcard/x.png"));
        assertEquals(View.VISIBLE, p.findViewById(R.id.preview_error).getVisibility());
        assertEquals(View.GONE, p.findViewById(R.id.preview_retry).getVisibility());
        assertFalse(p.findViewById(R.id.preview_download).isEnabled());
    }

    @Test
    public void periodicCheckShowsANewerReleaseThenDownloadsChecksAndInstallsIt() throws Exception {
        signIn();
        // An optional release with version code 2 and name 1.2, as the text checks below confirm.
        StubServer.Release r = server.publishRelease(2, "1.2", false, "Faster results");
        // nextScreen skips intents without a component, such as permission requests, so the first
        // real screen started by home is taken.
        Intent shown = nextScreen(launch(MainActivity.class));
        assertEquals(AppUpdateActivity.class.getName(), shown.getComponent().getClassName());
        // The release is stored as JSON text in preferences when the update screen is offered.
        assertTrue(prefs().getString("app_update_release", "").contains("\"version_code\":2"));
        AppUpdateActivity up = follow(shown);
        assertEquals("Version 1.2", text(up, R.id.update_version));
        assertEquals("Faster results", text(up, R.id.update_notes));
        assertEquals(View.VISIBLE, up.findViewById(R.id.update_later).getVisibility());
        // The install intent is started only after the download finishes, so clickAndAwaitStart
        // waits for it.
        Intent install = clickAndAwaitStart(up, R.id.update_action);
        assertEquals(Intent.ACTION_VIEW, install.getAction());
        assertEquals("application/vnd.android.package-archive", install.getType());
        // The package is exposed through a content URI on the updates authority named
        // update-<version code>.apk, here update-2.apk.
        assertEquals("content://com.rallanix.gamatkafff.updates/updates/update-2.apk", install.getDataString());
        assertEquals("Download complete. Tap Install.", text(up, R.id.update_status));
        File apk = ((DownloadState) up.model.state.getValue()).file;
        // Hashing the cached file and comparing with the release digest shows the bytes on disk
        // are the published ones.
        assertEquals(r.sha256, sha256(Files.readAllBytes(apk.toPath())));
    }

    @Test
    public void tamperedPackageIsRefusedUntilTheRightOneArrives() throws Exception {
        StubServer.Release r = server.publishRelease(5, "1.5", false, "");
        byte[] good = r.bytes;
        // Cloning before flipping keeps the good array intact; flipping one bit of byte 100 keeps
        // the length but changes the SHA-256.
        r.bytes = good.clone();
        r.bytes[100] ^= 1;
        // No sign-in is needed: Splash offers the release announced at start.
        AppUpdateActivity up = updateScreenAtStart();
        click(up, R.id.update_action);
        await(() -> text(up, R.id.update_status).startsWith("Download failed"));
        assertEquals("Download failed: the file checksum does not match the release", text(up, R.id.update_status));
        // One extra byte keeps the content prefix but changes the length, and the expected message
        // shows this case is reported as a size mismatch.
        r.bytes = Arrays.copyOf(good, good.length + 1);
        click(up, R.id.update_action);
        await(() -> text(up, R.id.update_status).startsWith("Download failed"));
        assertEquals("Download failed: the file size does not match the release", text(up, R.id.update_status));
        // Neither failure starts an install or leaves update-5.apk in the cache directory.
        assertNull(shadowOf(up).getNextStartedActivity());
        assertFalse(new File(up.getCacheDir(), "updates/update-5.apk").exists());
        r.bytes = good;
        // Restoring the original bytes makes the same button succeed, so an earlier failed
        // download does not block a later try.
        assertEquals(Intent.ACTION_VIEW, clickAndAwaitStart(up, R.id.update_action).getAction());
    }

    @Test
    public void optionalReleaseAtStartCanBePutOffAndStartGoesOn() {
        server.publishRelease(4, "1.4", false, "");
        Splash splash = launch(Splash.class);
        // Splash starts the update screen for a result; awaitForResult checks the request code and
        // target.
        ShadowActivity.IntentForResult req = awaitForResult(splash);
        AppUpdateActivity up = follow(req.intent);
        click(up, R.id.update_later);
        assertTrue(up.isFinishing());
        assertEquals(Activity.RESULT_CANCELED, shadowOf(up).getResultCode());
        // The shadow does not pass the update screen's result back to Splash by itself, so it is
        // delivered here; a cancel lets the start go on to sign-up.
        shadowOf(splash).receiveResult(req.intent, Activity.RESULT_CANCELED, null);
        assertEquals(SignUp.class.getName(), next(splash).getComponent().getClassName());
        // Put off: the periodic check stores it but does not offer it again.
        signIn();
        // Removing the stored release lets the wait below detect that the periodic check ran and
        // stored it again.
        prefs().edit().remove("app_update_release").commit();
        MainActivity home = launch(MainActivity.class);
        await(() -> prefs().contains("app_update_release"));
        // started drains every intent recorded since launch, so any offer of the update screen
        // would be found.
        assertFalse(started(home, AppUpdateActivity.class));
    }

    @Test
    public void forcedReleaseAtStartHidesLaterAndClosingLeavesTheApp() {
        // The third argument true marks the release as forced, which is expected to hide the later
        // button.
        server.publishRelease(6, "2.0", true, "Security fix");
        Splash splash = launch(Splash.class);
        AppUpdateActivity up = follow(awaitForResult(splash).intent);
        assertEquals(View.GONE, up.findViewById(R.id.update_later).getVisibility());
        click(up, R.id.update_close);
        assertTrue(up.isFinishing());
        // Closing a forced update must not let Splash carry on to sign-up.
        assertFalse(started(splash, SignUp.class));
    }

    @Test
    public void versionBelowTheMinimumAsksForAForcedUpdateWithoutLater() {
        // The test expects the installed build to fall below minimum version code 5, which shows
        // the dialog rather than the update screen.
        server.setConfig("minimum_version_code", "5");
        server.setConfig("app_update_url", "https://example.com/app.apk");
        Splash splash = launch(Splash.class);
        await(() -> dialogText().contains("A new version of the app is available."));
        Dialog d = ShadowDialog.getLatestDialog();
        assertEquals(View.GONE, d.findViewById(R.id.btnLater).getVisibility());
        // Clears earlier starts so the next intent read is the one opened by the update button.
        shadowOf(splash).clearNextStartedActivities();
        d.findViewById(R.id.btnUpdate).performClick();
        Intent open = shadowOf(splash).getNextStartedActivity();
        assertEquals("https://example.com/app.apk", open.getDataString());
        // The link carries the browsable category, and Splash finishes so the start does not
        // continue on this build.
        assertTrue(open.hasCategory(Intent.CATEGORY_BROWSABLE));
        assertTrue(splash.isFinishing());
    }

    @Test
    public void maintenanceShowsTheMessageOpensSupportAndRetriesTheStart() {
        server.setConfig("maintenance_mode", "1");
        server.setConfig("maintenance_message", "Back at noon");
        Maintenance m = follow(next(launch(Splash.class)));
        assertEquals("Back at noon", text(m, R.id.tv_msg));
        // The support click starts ContactUs without finishing the maintenance screen; the second
        // click below does finish it.
        assertEquals(ContactUs.class.getName(), clickFor(m, R.id.tvwhatsapp).getComponent().getClassName());
        assertFalse(m.isFinishing());
        // Turning maintenance off on the server first lets the restarted flow reach sign-up.
        server.setConfig("maintenance_mode", "0");
        // Clicking tv_email finishes the screen and starts an intent that, once followed, routes
        // on to sign-up.
        Intent retry = clickFor(m, R.id.tv_email);
        assertTrue(m.isFinishing());
        assertEquals(SignUp.class.getName(), next(follow(retry)).getComponent().getClassName());
    }

    @Test
    public void maintenanceWithoutAMessageShowsTheDefault() {
        // A message of only spaces counts as empty, so the default text is shown.
        Maintenance m = launch(Maintenance.class, new Intent().putExtra("message", "  "));
        assertEquals("We are under maintenance. Please try again later.", text(m, R.id.tv_msg));
    }

    @Test
    public void resumedScreensReportActivityAtMostOncePerMinute() throws Exception {
        signIn();
        launch(ContactUs.class);
        // Heartbeats are read from the server's record of activity posts.
        await(() -> activity().size() == 1);
        Map<String, String> a = activity().get(0);
        assertEquals(MOBILE, a.get("mobile"));
        assertEquals("1", a.get("foreground"));
        assertFalse(a.get("token").isEmpty());
        File id = new File(context().getNoBackupFilesDir(), "app-installation-id");
        // installation_id must equal the contents of the app-installation-id file in the no-backup
        // directory, read as UTF-8.
        assertEquals(new String(Files.readAllBytes(id.toPath()), "UTF-8"), a.get("installation_id"));
        // Waiting until no request is pending makes the second launch meet the one-minute limit
        // rather than race the first request.
        await(() -> !SessionManager.requestPending);
        launch(ContactUs.class);
        await(() -> !SessionManager.requestPending);
        assertEquals(1, activity().size());
        // Advancing the main looper clock by 61 seconds, just past one minute, allows the next
        // resume to report again.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(61));
        launch(ContactUs.class);
        await(() -> activity().size() >= 2);
        assertEquals(2, activity().size());
        // Both posts carry the same installation id, so the stored id is reused rather than
        // regenerated.
        assertEquals(a.get("installation_id"), activity().get(1).get("installation_id"));
    }

    @Test
    public void signedOutUserSendsNoHeartbeat() {
        launch(ContactUs.class);
        // The config request in the server log shows the screen has started; idling the main
        // looper then runs queued work before checking that no heartbeat arrived.
        await(() -> server.requestLog.contains("POST /get_config.php"));
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(activity().isEmpty());
    }

    // ---- helpers ----

    private static Field staticField(Class<?> cls, String name) throws Exception {
        // getDeclaredField finds fields declared on that class only, including private ones;
        // setAccessible lets the test read and write them.
        Field f = cls.getDeclaredField(name);
        f.setAccessible(true);
        return f;
    }

    private List<Map<String, String>> activity() {
        // Copies the list while holding the server's lock, so the test works on a snapshot that
        // other threads synchronising on the server cannot change mid-read.
        synchronized (server) {
            return new ArrayList<>(server.activity);
        }
    }

    /** Clicks the view and returns the activity it started. */
    private static Intent clickFor(Activity a, int id) {
        // Clearing first means the returned intent came from this click and not from an earlier
        // start.
        shadowOf(a).clearNextStartedActivities();
        click(a, id);
        Intent i = shadowOf(a).getNextStartedActivity();
        assertNotNull("nothing started", i);
        return i;
    }

    /** The next screen of the app that the activity started (skipping permission requests). */
    private static Intent nextScreen(Activity a) {
        Intent i = next(a);
        // Recursion ends only when next returns an intent that names a component.
        return i.getComponent() != null ? i : nextScreen(a);
    }

    /** Whether the activity started the given screen since the last look (empties the list). */
    private static boolean started(Activity a, Class<?> cls) {
        boolean found = false;
        // Reads until the list is empty, so a later call sees only newer starts.
        for (Intent i; (i = shadowOf(a).getNextStartedActivity()) != null; ) {
            // Intents without a component never match; once a match is seen, found stays true.
            found |= i.getComponent() != null && i.getComponent().getClassName().equals(cls.getName());
        }
        return found;
    }

    private static Intent clickAndAwaitStart(Activity a, int id) {
        shadowOf(a).clearNextStartedActivities();
        click(a, id);
        return next(a);
    }

    private static ShadowActivity.IntentForResult clickForResult(Activity a, int id) {
        click(a, id);
        // Unlike clickFor, nothing is cleared first, so a start for result recorded earlier would
        // be returned instead.
        ShadowActivity.IntentForResult r = shadowOf(a).getNextStartedActivityForResult();
        assertNotNull("nothing started", r);
        return r;
    }

    private static ShadowActivity.IntentForResult awaitForResult(Activity a) {
        await(() -> shadowOf(a).peekNextStartedActivityForResult() != null);
        ShadowActivity.IntentForResult r = shadowOf(a).getNextStartedActivityForResult();
        // The request code Splash is expected to use when starting the update screen.
        assertEquals(7041, r.requestCode);
        assertEquals(AppUpdateActivity.class.getName(), r.intent.getComponent().getClassName());
        // Also clears plain recorded starts, so later next or started calls only see what happens
        // after this point.
        shadowOf(a).clearNextStartedActivities();
        return r;
    }

    /** The update screen Splash opens for the release that get_config announces. */
    private AppUpdateActivity updateScreenAtStart() {
        return follow(awaitForResult(launch(Splash.class)).intent);
    }

    /** Waits for the deposit screen's banners, then taps each page until one opens the given screen. */
    private static Intent tapBanner(DepositMoney d, Class<?> target) {
        SliderView slider = d.findViewById(R.id.banner_slider);
        // The adapter exists only once banners arrive, so both its presence and a non-zero count
        // are awaited.
        await(() -> slider.getSliderAdapter() != null && slider.getSliderAdapter().getCount() > 0);
        for (int page = 0; page < slider.getSliderAdapter().getCount(); page++) {
            // The slider's first child is used as the pager whose pages are tapped.
            ViewGroup pager = (ViewGroup) slider.getChildAt(0);
            ((androidx.viewpager.widget.ViewPager) pager).setCurrentItem(page, false);
            // Measuring and laying out at a fixed 1080 by 400 gives the page views bounds so they
            // can be clicked; the page is selected without animation.
            pager.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(400, View.MeasureSpec.EXACTLY));
            pager.layout(0, 0, 1080, 400);
            // Every child is tried, since the pager may hold neighbouring pages alongside the
            // current one.
            for (int c = 0; c < pager.getChildCount(); c++) {
                shadowOf(d).clearNextStartedActivities();
                pager.getChildAt(c).performClick();
                Intent i = shadowOf(d).getNextStartedActivity();
                if (i != null && i.getComponent() != null && i.getComponent().getClassName().equals(target.getName())) {
                    return i;
                }
            }
        }
        // Reached only when no page on any banner starts the target screen.
        throw new AssertionError("no banner opens " + target.getSimpleName());
    }

    private static String sha256(byte[] bytes) throws Exception {
        StringBuilder sb = new StringBuilder();
        for (byte b : MessageDigest.getInstance("SHA-256").digest(bytes)) {
            // %02x writes each byte as two lowercase hex digits with a leading zero kept, so 0x0a
            // becomes 0a and the 32-byte digest gives 64 characters.
            sb.append(String.format("%02x", b));
        }
        return sb.toString();
    }
}
