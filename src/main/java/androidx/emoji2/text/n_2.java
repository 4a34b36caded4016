package androidx.emoji2.text;

import android.content.Context;

/**
 * The app's loading dialog (dialogs.LoadingDialog) under its shortest name.
 */
public final class n_2 extends LoadingDialog {

    public n_2(Context context) {
        super(context);
    }
}
