package app.listeners;

import android.content.DialogInterface;
import android.widget.EditText;

import com.rallanix.gamatkafff.Activity.PinEntry;

public final class DialogShowListener implements DialogInterface.OnShowListener {
    public final e.f dialog;
    public final EditText input;
    public final PinEntry entry;

    public DialogShowListener(EditText editText, PinEntry pinEntry, e.f alertDialog) {
        this.dialog = alertDialog;
        this.input = editText;
        this.entry = pinEntry;
    }

    @Override // android.content.DialogInterface.OnShowListener
    public final void onShow(DialogInterface dialogInterface) {
        int i = PinEntry.defaultValue;
        e.f dialog = this.dialog;
        dialog.n.i.setOnClickListener(new ActionDispatchClickListener(this.input, this.entry, dialog));
    }
}
