/*
 * Receives both the reply and the network error of the notice request and shows the result on the
 * Notice screen. A "nosession" key shows the session-expired message, and a missing "notice" key,
 * a parse failure or a network error shows the load error. Otherwise the notice is rendered from
 * HTML and trimmed, and blank text hides the card and shows the empty message instead.
 */
package app.listeners;

import android.os.Build;
import android.text.Html;
import android.text.Spanned;
import android.view.View;
import android.widget.TextView;

import androidx.core.text.HtmlCompat;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.rallanix.gamatkafff.Activity.Notice;
import com.rallanix.gamatkafff.R;

import org.json.JSONObject;
import kotlin.text.StringsKt;

public final class NoticeResponseHandler implements Response.Listener<String>, Response.ErrorListener {
    public final Notice notice;

    public NoticeResponseHandler(Notice notice) {
        this.notice = notice;
    }

    @Override
    public void onResponse(String response) {
        try {
            JSONObject json = new JSONObject(response);
            if (json.has("nosession")) {
                notice.showError(R.string.session_expired);
                return;
            }
            if (!json.has("notice")) {
                notice.showError(R.string.notice_error_load);
                return;
            }
            // HtmlCompat is used from API 24 up, and the older single-argument Html.fromHtml is
            // used below that.
            Spanned html = Build.VERSION.SDK_INT >= 24
                ? HtmlCompat.fromHtml(json.getString("notice"), 63)
                : Html.fromHtml(json.getString("notice"));
            // Trimming first means a notice made only of whitespace or empty tags counts as empty.
            CharSequence text = StringsKt.trim(html);
            ((TextView) notice.findViewById(R.id.noticeText)).setText(text);
            // An empty notice hides the card and shows the empty message instead.
            notice.findViewById(R.id.noticeCard).setVisibility(text.length() == 0 ? View.GONE : View.VISIBLE);
            // Passing null means no message, which happens only when there is visible notice text.
            notice.showError(text.length() == 0 ? Integer.valueOf(R.string.notice_empty) : null);
        } catch (Exception ignored) {
            notice.showError(R.string.notice_error_load);
        }
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        notice.showError(R.string.notice_error_load);
    }
}
