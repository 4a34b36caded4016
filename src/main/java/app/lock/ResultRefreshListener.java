package app.lock;

import android.view.View;
import android.widget.TextView;

import app.activity.BaseActivity;
import app.functions.ItemPresenter;

/**
 * Taps do nothing when built with enabled false. The flag is fixed at construction.
 */
public final class ResultRefreshListener implements View.OnClickListener {

    public final boolean enabled;

    public final ItemPresenter callback;

    public final TextView statusView;

    public final TextView detailView;

    public final BaseActivity controller;

    public ResultRefreshListener(boolean enabled, ItemPresenter callback, TextView statusView, TextView detailView, BaseActivity controller) {
        this.enabled = enabled;
        this.callback = callback;
        this.statusView = statusView;
        this.detailView = detailView;
        this.controller = controller;
    }

    @Override
    public final void onClick(View view) {
        if (this.enabled) {
            GameScreenHelper.selectSide(this.callback, this.statusView, this.detailView, this.controller, 0);
        }
    }
}
