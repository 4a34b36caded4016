/*
 * Runs one action on a host activity each time invoke is called, and the type code fixed at
 * construction chooses the action. Most codes build a new Volley request queue from the host's
 * application context. Code 8 opens the image picker from a PaymentReceipt screen. invoke casts
 * the host to the activity class its code names, so host and type must be paired correctly or the
 * cast throws ClassCastException. invoke returns Object, so the caller casts the result itself:
 * RequestQueue for the queue codes and Unit for code 8.
 */
package app.listeners;

import android.content.Intent;
import android.os.Bundle;

import com.android.volley.toolbox.Volley;
import com.github.dhaval2404.imagepicker.ImagePickerActivity;
import com.github.dhaval2404.imagepicker.constant.ImageProvider;
import com.rallanix.gamatkafff.Activity.ChangePassword;
import com.rallanix.gamatkafff.Activity.ChartMenu;
import com.rallanix.gamatkafff.Activity.DelhiJodiMarkets;
import com.rallanix.gamatkafff.Activity.GaliRates;
import com.rallanix.gamatkafff.Activity.GameRates;
import com.rallanix.gamatkafff.Activity.HowToPlay;
import com.rallanix.gamatkafff.Activity.Notice;
import com.rallanix.gamatkafff.Activity.OTPVerification;
import com.rallanix.gamatkafff.Activity.PaymentReceipt;
import com.rallanix.gamatkafff.Activity.PlayHistory;
import com.rallanix.gamatkafff.Activity.StarlineMarkets;
import com.rallanix.gamatkafff.Activity.StarlineTimings;
import com.rallanix.gamatkafff.Activity.TransactionHistory;
import com.rallanix.gamatkafff.Activity.Wallet;
import com.rallanix.gamatkafff.Activity.WinningHistory;
import com.rallanix.gamatkafff.Activity.Withdraw;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import androidx.appcompat.app.AppCompatActivity;

public final class ActivityContextSupplier implements Function0 {

    /**
     * Values 0 to 14 pick a listed case. Any other value, negative ones included, falls to the
     * default branch and casts the host to Withdraw.
     */
    public final int type;
    /**
     * Must be an instance of the activity class that type selects in invoke.
     */
    public final AppCompatActivity host;

    public ActivityContextSupplier(AppCompatActivity baseActivity, int type) {
        this.type = type;
        this.host = baseActivity;
    }

    @Override
    public final Object invoke() {
        int type = this.type;
        AppCompatActivity baseActivity = this.host;
        // Every case except 8 passes the host's application context to Volley.newRequestQueue, never the
        // activity itself.
        switch (type) {
            case 0:
                return Volley.newRequestQueue(((ChangePassword) baseActivity).getApplicationContext());
            case 1:
                return Volley.newRequestQueue(((ChartMenu) baseActivity).getApplicationContext());
            case 2:
                return Volley.newRequestQueue(((DelhiJodiMarkets) baseActivity).getApplicationContext());
            case 3:
                return Volley.newRequestQueue(((GaliRates) baseActivity).getApplicationContext());
            case 4:
                return Volley.newRequestQueue(((GameRates) baseActivity).getApplicationContext());
            case 5:
                return Volley.newRequestQueue(((HowToPlay) baseActivity).getApplicationContext());
            case 6:
                return Volley.newRequestQueue(((Notice) baseActivity).getApplicationContext());
            case 7:
                return Volley.newRequestQueue(((OTPVerification) baseActivity).getApplicationContext());
            case 8:
                // This case launches the image picker through captureLauncher instead, then
                // returns kotlin.Unit.INSTANCE.
                PaymentReceipt paymentReceipt = (PaymentReceipt) baseActivity;
                // An empty array goes in as the MIME-type list.
                String[] mime_types = new String[0];
                Intent intent = new Intent(paymentReceipt, ImagePickerActivity.class);
                Bundle bundle = new Bundle();
                bundle.putSerializable("extra.image_provider", ImageProvider.GALLERY);
                bundle.putStringArray("extra.mime_types", mime_types);
                // Cropping is off here, and the crop ratio, maximum width and maximum height below
                // are all left at zero.
                bundle.putBoolean("extra.crop", false);
                bundle.putFloat("extra.crop_x", 0.0f);
                bundle.putFloat("extra.crop_y", 0.0f);
                bundle.putInt("extra.max_width", 0);
                bundle.putInt("extra.max_height", 0);
                // The limit is computed in long: 2048 * 1024 = 2,097,152.
                bundle.putLong("extra.image_max_size", ((long) 2048) * 1024);
                bundle.putString("extra.save_directory", null);
                intent.putExtras(bundle);
                // The picker's result goes to the callback that captureLauncher was registered
                // with, not back to invoke.
                paymentReceipt.captureLauncher.launch(intent);
                return Unit.INSTANCE;
            case 9:
                return Volley.newRequestQueue(((PlayHistory) baseActivity).getApplicationContext());
            case 10:
                return Volley.newRequestQueue(((StarlineMarkets) baseActivity).getApplicationContext());
            case 11:
                return Volley.newRequestQueue(((StarlineTimings) baseActivity).getApplicationContext());
            case 12:
                return Volley.newRequestQueue(((TransactionHistory) baseActivity).getApplicationContext());
            case 13:
                return Volley.newRequestQueue(((Wallet) baseActivity).getApplicationContext());
            case 14:
                return Volley.newRequestQueue(((WinningHistory) baseActivity).getApplicationContext());
            // Reached for type 15 and for any value outside 0 to 15, so a wrong code fails at this
            // cast rather than being rejected.
            default:
                return Volley.newRequestQueue(((Withdraw) baseActivity).getApplicationContext());
        }
    }
}
