/*
 * Makes a link on the HowToPlay screen open its Uri in another app, and shows a toast when no app
 * can handle it.
 */
package app.listeners;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.Toast;

import com.rallanix.gamatkafff.Activity.HowToPlay;
import com.rallanix.gamatkafff.R;
import kotlin.jvm.internal.Intrinsics;

public final class UrlClickableSpan extends ClickableSpan {
    public final HowToPlay activity;
    public final Uri uri;

    public UrlClickableSpan(HowToPlay howToPlay, Uri uri) {
        this.activity = howToPlay;
        this.uri = uri;
    }

    @Override // android.text.style.ClickableSpan
    public final void onClick(View view) {
        HowToPlay howToPlay = this.activity;
        Intrinsics.checkNotNullParameter(view, "widget");
        try {
            // The BROWSABLE category limits matches to activities that accept links. If none
            // exists, startActivity throws ActivityNotFoundException and the toast below appears
            // instead.
            howToPlay.startActivity(new Intent("android.intent.action.VIEW", this.uri).addCategory("android.intent.category.BROWSABLE"));
        } catch (ActivityNotFoundException unused) {
            Toast.makeText(howToPlay, R.string.no_browser_available, Toast.LENGTH_SHORT).show();
        }
    }
}
