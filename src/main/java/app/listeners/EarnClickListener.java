/*
 * Handles two buttons on the Earn screen: one closes the screen, and the other shares a referral
 * message through any app that accepts plain text.
 */
package app.listeners;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.rallanix.gamatkafff.Activity.Earn;
import com.rallanix.gamatkafff.R;

import app.lock.AppConfig;

public final class EarnClickListener implements View.OnClickListener {
    /**
     * 0 means close the screen; every other value means share.
     */
    public final int action;
    public final Earn earn;

    public EarnClickListener(Earn earn, int action) {
        this.action = action;
        this.earn = earn;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        int action = this.action;
        Earn earn = this.earn;
        switch (action) {
            case 0:
                earn.finish();
                return;
            default:
                Intent intent = new Intent();
                intent.setAction("android.intent.action.SEND");
                // A missing stored code is concatenated as the text null rather than failing.
                String code = earn.getSharedPreferences("matka", Context.MODE_PRIVATE).getString("code", null);
                String appName = earn.getString(R.string.app_name);
                String downloadLink = AppConfig.downloadLink;
                // The message joins the stored code, the app_name string resource and
                // AppConfig.downloadLink in that order.
                intent.putExtra("android.intent.extra.TEXT", "Use this referral code " + code + " at signup, Download " + appName + " and earn money at home, Download link - " + downloadLink);
                intent.setType("text/plain");
                earn.startActivity(intent);
                return;
        }
    }
}
