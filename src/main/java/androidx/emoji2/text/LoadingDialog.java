package androidx.emoji2.text;

import android.content.Context;

/**
 * The app's loading dialog (dialogs.LoadingDialog) under the name the deposit code uses; the
 * shrinker moved it into this package.
 */
public class LoadingDialog extends dialogs.LoadingDialog {

    public LoadingDialog(Context context) {
        super(context);
    }
}
