package com.github.dhaval2404.imagepicker;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.os.Bundle;

/**
 * Stand-in for ImagePicker's ImagePickerActivity (com.github.dhaval2404:imagepicker, not served
 * here). It lets the user pick a picture through the system's content picker and returns it the
 * way the library does: RESULT_OK with the picture's Uri as the result Intent's data, the
 * canceled result when the user backs out, and 64 (ImagePicker.RESULT_ERROR) with "extra.error"
 * when no picker can be opened. Reads "extra.mime_types"; no crop or resize.
 */
public final class ImagePickerActivity extends Activity {
    public static final int RESULT_ERROR = 64;
    public static final int PICK_REQUEST = 4281;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (savedInstanceState != null) {
            return;
        }
        Intent pick = new Intent(Intent.ACTION_GET_CONTENT).addCategory(Intent.CATEGORY_OPENABLE).setType("image/*");
        String[] mimeTypes = getIntent().getStringArrayExtra("extra.mime_types");
        if (mimeTypes != null && mimeTypes.length > 0) {
            pick.putExtra(Intent.EXTRA_MIME_TYPES, mimeTypes);
        }
        try {
            startActivityForResult(pick, PICK_REQUEST);
        } catch (ActivityNotFoundException e) {
            setResult(RESULT_ERROR, new Intent().putExtra("extra.error", "No app can pick an image"));
            finish();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode != PICK_REQUEST) {
            return;
        }
        if (resultCode == RESULT_OK && data != null && data.getData() != null) {
            setResult(RESULT_OK, new Intent().setData(data.getData()));
        } else {
            setResult(RESULT_CANCELED);
        }
        finish();
    }
}
