package app.dialog;

import android.content.Context;

/** AlertDialog.Builder under one of its shrunk names (callers use the real members). */
public class AlertDialogBuilder extends F0.j_2 {
    public AlertDialogBuilder(Context context) {
        super(context);
    }
}
