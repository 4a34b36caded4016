/*
 * Serves as the dialog click listener for many screens, with the type choosing both how the
 * untyped target is cast and which action runs. Because the target is a plain Object, a type
 * paired with the wrong target fails with ClassCastException only when the button is pressed. Some
 * branches dismiss or cancel the dialog themselves and others leave that to the dialog.
 */
package app.listeners;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;

import androidx.appcompat.widget.SwitchCompat;

import com.rallanix.gamatkafff.Activity.FullSangam;
import com.rallanix.gamatkafff.Activity.HalfSangam;
import com.rallanix.gamatkafff.Activity.PaymentReceipt;
import com.rallanix.gamatkafff.Activity.PlayHistory;
import com.rallanix.gamatkafff.Activity.Splash;
import com.rallanix.gamatkafff.Activity.StarlineMarkets;
import com.rallanix.gamatkafff.Activity.StarlineTimings;
import com.rallanix.gamatkafff.Activity.TransferCoin;
import com.rallanix.gamatkafff.Activity.Withdraw;

import app.lock.AppConfig;
import app.market.ConfigViewModel;
import app.market.MarketRow;

public final class MultiActionDialogClickListener implements DialogInterface.OnClickListener {
    public final int type;
    public final Object target;

    public MultiActionDialogClickListener(Object target, int type) {
        this.type = type;
        this.target = target;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        switch (this.type) {
            case 0:
                FullSangam fullSangam = (FullSangam) this.target;
                Context applicationContext = fullSangam.getApplicationContext();
                // The recharge address comes from AppConfig for this context and opens in whatever
                // app handles VIEW for that URI.
                fullSangam.startActivity(new Intent("android.intent.action.VIEW", Uri.parse(AppConfig.rechargeUrl(applicationContext))));
                dialog.dismiss();
                return;
            case 1:
                HalfSangam halfSangam = (HalfSangam) this.target;
                Context applicationContext2 = halfSangam.getApplicationContext();
                halfSangam.startActivity(new Intent("android.intent.action.VIEW", Uri.parse(AppConfig.rechargeUrl(applicationContext2))));
                dialog.dismiss();
                return;
            // Only clears the receipt's confirmation flag; the dialog itself is not dismissed
            // here.
            case 2:
                ((PaymentReceipt) this.target).submissionConfirmed = false;
                return;
            case 3:
                PlayHistory playHistory = (PlayHistory) this.target;
                // which is the position of the chosen item in the list shown by
                // PlayHistoryClickListener, so types must hold entries in the same order as those
                // labels.
                playHistory.betType = (String) playHistory.types.get(which);
                dialog.dismiss();
                playHistory.loadHistory();
                return;
            case 4:
                ConfigViewModel configViewModel = (ConfigViewModel) this.target;
                configViewModel.loadConfig();
                return;
            case 5:
                Splash splash = (Splash) this.target;
                splash.finish();
                return;
            case 6:
                StarlineMarkets starlineMarkets = (StarlineMarkets) this.target;
                // which indexes the markets list, and the chosen market's name travels to
                // StarlineTimings under the market extra.
                starlineMarkets.startActivity(new Intent(starlineMarkets, StarlineTimings.class).putExtra("market", ((MarketRow) starlineMarkets.markets.get(which)).name));
                return;
            case 7:
                TransferCoin transferCoin = (TransferCoin) this.target;
                // The dialog is cancelled before TransferCoin finishes.
                dialog.cancel();
                transferCoin.finish();
                return;
            case 8:
                Withdraw withdraw = (Withdraw) this.target;
                withdraw.finish();
                return;
            default:
                // opens the notification settings of this app
                SwitchCompat switchCompat = (SwitchCompat) this.target;
                // From API 26 the app's notification settings page takes the package in an extra;
                // older releases open the app details page addressed by a package: URI instead.
                Intent intent = new Intent(Build.VERSION.SDK_INT >= 26 ? "android.settings.APP_NOTIFICATION_SETTINGS" : "android.settings.APPLICATION_DETAILS_SETTINGS");
                if (Build.VERSION.SDK_INT >= 26) {
                    intent.putExtra("android.provider.extra.APP_PACKAGE", switchCompat.getContext().getPackageName());
                } else {
                    intent.setData(Uri.parse("package:" + switchCompat.getContext().getPackageName()));
                }
                switchCompat.getContext().startActivity(intent);
                return;
        }
    }
}
