/*
 * onCreate parses the release from the intent and fills the texts. It wires the three buttons to
 * UpdateClickListener and sends UpdateViewModel's state to UiCallbackAction. Back and dismissal
 * both go through dismiss. For a forced release dismiss leaves the app; otherwise it records the
 * release and returns RESULT_CANCELED. install hands a ready package to the system installer
 * through a content URI.
 */
package com.rallanix.gamatkafff.update;

import helpers.ReleaseParser;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.format.Formatter;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.FileProvider;
import androidx.lifecycle.ViewModelProvider;

import com.rallanix.gamatkafff.R;

import androidx.appcompat.app.AppCompatActivity;

import java.io.File;

import app.coroutines.UiCallbackAction;
import app.update.AppRelease;
import app.update.ObserverWrapper;
import app.update.UpdateChecker;
import app.update.UpdateClickListener;
import app.update.UpdateViewModel;

/**
 * Shows one release (extra "release", AppRelease JSON), downloads and checks its package through
 * UpdateViewModel and hands it to the installer. Splash starts it for result 7041 and goes on
 * with whatever result it returns.
 */
public final class AppUpdateActivity extends AppCompatActivity {
    public static int mode;
    public AppRelease release;
    public UpdateViewModel model;
    // Set by UiCallbackAction once the installer has been opened for the downloaded file.
    public boolean installStarted;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_app_update);
        // A missing or unreadable extra gives null through ReleaseParser.
        release = ReleaseParser.parseRelease(getIntent().getStringExtra("release"));
        // Nothing to show: the caller goes on as after a dismissal.
        if (release == null) {
            setResult(RESULT_CANCELED);
            finish();
            return;
        }
        bindRelease();
        // The provider returns the same view model after a configuration change, so its state
        // survives it.
        model = new ViewModelProvider(this).get(UpdateViewModel.class);
        model.state.observe(this, new ObserverWrapper(new UiCallbackAction(this, 1), 0));
        // All three buttons share one listener class, told apart by the number passed.
        findViewById(R.id.update_close).setOnClickListener(new UpdateClickListener(this, 0));
        findViewById(R.id.update_later).setOnClickListener(new UpdateClickListener(this, 1));
        findViewById(R.id.update_action).setOnClickListener(new UpdateClickListener(this, 2));
    }

    // Fills the release texts; ActionRunnable calls it again when a newer revision of the same release arrives.
    public final void bindRelease() {
        ((TextView) findViewById(R.id.update_version)).setText(getString(R.string.update_screen_version, release.versionName));
        TextView notes = findViewById(R.id.update_notes);
        notes.setText(release.notes);
        // Null or blank notes hide the notes line instead of showing it empty.
        notes.setVisibility(release.notes == null || release.notes.trim().isEmpty() ? View.GONE : View.VISIBLE);
        TextView size = findViewById(R.id.update_size);
        size.setText(getString(R.string.update_screen_size, Formatter.formatShortFileSize(this, release.fileSize)));
        // A size of 0 or less is treated as unknown and hides the size line.
        size.setVisibility(release.fileSize > 0L ? View.VISIBLE : View.GONE);
        // A forced update cannot be put off; close then leaves the app (dismiss).
        findViewById(R.id.update_later).setVisibility(release.forceUpdate ? View.GONE : View.VISIBLE);
    }

    @Override
    public final void onBackPressed() {
        // Back goes through dismiss, so it cannot skip a forced release.
        dismiss();
    }

    /**
     * An optional release is remembered in pendingReleases, so the periodic check does not show it
     * again, and the caller goes on. A forced one closes the app instead.
     */
    public final void dismiss() {
        if (release.forceUpdate) {
            // Finishes this screen and those below it with the same affinity, so the caller gets
            // no result to go on with.
            finishAffinity();
            return;
        }
        // The key goes into a static collection on UpdateChecker, shared across screens of this
        // process.
        UpdateChecker.pendingReleases.add(release.key());
        setResult(RESULT_CANCELED);
        finish();
    }

    // Opens the system installer on the checked package, shared through the app's FileProvider.
    public final void install(File file) {
        // The authority must match a FileProvider that covers the file's folder; otherwise
        // getUriForFile throws IllegalArgumentException.
        Uri uri = FileProvider.getUriForFile(this, getPackageName() + ".updates", file);
        // The read grant lets the installer open the content URI.
        Intent intent = new Intent(Intent.ACTION_VIEW).setDataAndType(uri, "application/vnd.android.package-archive")
                .addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        try {
            startActivity(intent);
        } catch (ActivityNotFoundException e) {
            // With no installer, the screen stays open.
            Toast.makeText(this, R.string.update_screen_no_installer, Toast.LENGTH_SHORT).show();
        }
    }

    public final void installUpdate(File file) {
        install(file);
    }
}
