/*
 * Shows one image, taken from the "image_url" intent extra, in a zoomable PhotoView, loading it as
 * a bitmap through Glide into a BitmapLoadTarget. onCreate accepts only http(s) URLs, wires the
 * back, share, open-folder, download and retry buttons to PreviewClickListener by code, and calls
 * loadImage. loadImage disables the action buttons, clears any earlier Glide target and bitmap,
 * and either shows the error state or starts a new load. The document-creation launcher, the
 * executor and loadedBitmap are fields the helper classes can reach through the activity
 * reference.
 */
package com.rallanix.gamatkafff.Activity;

import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;
import com.github.chrisbanes.photoview.PhotoView;
import com.rallanix.gamatkafff.R;

import androidx.appcompat.app.AppCompatActivity;

import kotlin.collections.CollectionsKt;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import app.listeners.BitmapLoadTarget;
import app.listeners.ImagePickCallback;
import app.listeners.PreviewClickListener;

import kotlin.text.StringsKt;

public final class ImagePreview extends AppCompatActivity {

    public static final int defaultCode = 0;
    /**
     * A single background thread, shut down in onDestroy.
     */
    public final ExecutorService executor = Executors.newSingleThreadExecutor();
    public RequestManager imageLoader;
    public BitmapLoadTarget loadTarget;
    public Bitmap loadedBitmap;
    public String imageUrl;
    public PhotoView photoView;
    /**
     * Registered during field initialisation because result launchers must be registered before
     * the activity is started.
     */
    public final ActivityResultLauncher resultLauncher = registerForActivityResult(
            new ActivityResultContracts.CreateDocument(), new ImagePickCallback(ImagePreview.this)
    );

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_image_preview);
        photoView = findViewById(R.id.preview_image);
        imageLoader = Glide.with(this);
        // All five buttons share one listener class, told apart by codes 0 to 4.
        findViewById(R.id.back_button).setOnClickListener(new PreviewClickListener(
                ImagePreview.this, defaultCode));

        String urlFromExtra = getIntent().getStringExtra("image_url");
        if (urlFromExtra != null) {
            // Only http(s) URLs with a non-blank host and no user info are loaded.
            Uri uri = Uri.parse(urlFromExtra);
            if (CollectionsKt.contains((Iterable) CollectionsKt.listOf(new String[]{"http", "https"}), uri.getScheme())
                    && uri.getHost() != null && !StringsKt.isBlank(uri.getHost()) && uri.getUserInfo() == null) {
                imageUrl = urlFromExtra;
            }
        }
        photoView.setOnMatrixChangeListener(new ImagePickCallback(ImagePreview.this));
        findViewById(R.id.preview_share).setOnClickListener(new PreviewClickListener(
                ImagePreview.this, defaultCode + 1));
        findViewById(R.id.preview_open_folder).setOnClickListener(new PreviewClickListener(
                ImagePreview.this, 2));
        findViewById(R.id.preview_download).setOnClickListener(new PreviewClickListener(
                ImagePreview.this, 3));
        findViewById(R.id.preview_retry).setOnClickListener(new PreviewClickListener(
                ImagePreview.this, 4));
        // The first load runs once from onCreate, not on each resume.
        loadImage();
    }

    /**
     * Only share, open-folder and download are toggled, drawn at alpha 0.35 while disabled; back
     * and retry are untouched.
     */
    public final void setButtonsEnabled(boolean enabled) {
        // Image action buttons are dimmed while disabled.
        for (Number id : CollectionsKt.<Number>listOf(new Integer[]{R.id.preview_share, R.id.preview_open_folder, R.id.preview_download})) {
            View button = findViewById(id.intValue());
            button.setEnabled(enabled);
            button.setAlpha(enabled ? 1F : 0.35F);
        }
    }

    public final void loadImage() {
        // Resets the UI and any pending load before starting a new one.
        setButtonsEnabled(false);
        loadedBitmap = null;
        // Clearing the earlier Glide target cancels its load, so a slow earlier request cannot
        // fill the view after this reset.
        if (loadTarget != null) imageLoader.clear(loadTarget);
        photoView.setImageDrawable(null);
        findViewById(R.id.preview_error).setVisibility(View.GONE);
        findViewById(R.id.preview_loading).setVisibility(View.VISIBLE);

        // With no valid URL, retry is hidden because reloading would hit the same null.
        if (imageUrl == null) {
            findViewById(R.id.preview_loading).setVisibility(View.GONE);
            findViewById(R.id.preview_error).setVisibility(View.VISIBLE);
            setButtonsEnabled(false);
            findViewById(R.id.preview_retry).setVisibility(View.GONE);
            return;
        }

        // A new target on each call means the next clear affects only this request.
        loadTarget = new BitmapLoadTarget(ImagePreview.this);
        imageLoader.asBitmap().load(imageUrl).into(loadTarget);
    }

    @Override
    public final void onDestroy() {
        if (loadTarget != null) imageLoader.clear(loadTarget);
        // shutdown lets tasks already queued finish but accepts no new ones.
        executor.shutdown();
        super.onDestroy();
    }
}
