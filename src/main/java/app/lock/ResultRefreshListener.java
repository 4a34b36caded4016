package app.lock;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import kotlin.jvm.functions.Function1;

/**
 * Taps do nothing when built with enabled false. The flag is fixed at construction.
 */
public final class ResultRefreshListener implements View.OnClickListener {

    public final boolean enabled;

    public final Function1 callback;

    public final TextView statusView;

    public final TextView detailView;

    public final AppCompatActivity controller;

    public ResultRefreshListener(boolean z, Function1 itemPresenter, TextView textView, TextView textView2, AppCompatActivity baseActivity) {
        this.enabled = z;
        this.callback = itemPresenter;
        this.statusView = textView;
        this.detailView = textView2;
        this.controller = baseActivity;
    }

    @Override
    public final void onClick(View view) {
        if (this.enabled) {
            GameScreenHelper.selectSide(this.callback, this.statusView, this.detailView, this.controller, 0);
        }
    }
}
