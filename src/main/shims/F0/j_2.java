package F0;

import android.content.Context;
import android.content.DialogInterface;

import androidx.appcompat.app.AlertDialog;

/**
 * AlertDialog.Builder under its shrunk name; the short members hand on to the real ones.
 */
public class j_2 extends AlertDialog.Builder {
    public j_2(Context context) {
        super(context);
    }

    /** create() */
    public final AlertDialog c() {
        return create();
    }

    /** show() */
    public final AlertDialog j() {
        return show();
    }

    /** setPositiveButton(int, listener) */
    public final j_2 g(int textId, DialogInterface.OnClickListener listener) {
        setPositiveButton(textId, listener);
        return this;
    }

    /** setPositiveButton(text, listener) */
    public final j_2 h(CharSequence text, DialogInterface.OnClickListener listener) {
        setPositiveButton(text, listener);
        return this;
    }

    /** setNegativeButton(text, listener) */
    public final j_2 f(CharSequence text, DialogInterface.OnClickListener listener) {
        setNegativeButton(text, listener);
        return this;
    }
}
