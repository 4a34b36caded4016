/*
 * Routes a MainActivity menu or drawer tap to its action, chosen by the item id fixed at
 * construction. Most ids start another screen, and several ids share a destination: 1, 2 and 21
 * open Wallet; 3, 5, 17 and 18 open DepositMoney; 4, 6, 13 and 19 open Withdraw; 16 and 25 call
 * logout. The rest show a coming-soon note, open the store listing, share a download link, show a
 * bottom sheet, toggle the drawer, or, for any id outside 0 to 27, open AppConfig's store URL.
 * Beyond the id and the activity, the listener keeps no state; it reads and writes drawerLayout
 * and bottomDialog on MainActivity.
 */
package app.listeners;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import androidx.drawerlayout.widget.DrawerLayout;

import androidx.appcompat.app.AlertDialog;
import app.lock.AppConfig;
import com.rallanix.gamatkafff.Activity.ChooseLanguage;
import com.rallanix.gamatkafff.Activity.ContactUs;
import com.rallanix.gamatkafff.Activity.DelhiJodiMarkets;
import com.rallanix.gamatkafff.Activity.DepositMoney;
import com.rallanix.gamatkafff.Activity.GameHistorySelection;
import com.rallanix.gamatkafff.Activity.GameRates;
import com.rallanix.gamatkafff.Activity.HowToPlay;
import com.rallanix.gamatkafff.Activity.MainActivity;
import com.rallanix.gamatkafff.Activity.Notice;
import com.rallanix.gamatkafff.Activity.Profile;
import com.rallanix.gamatkafff.Activity.Wallet;
import com.rallanix.gamatkafff.Activity.Withdraw;
import com.rallanix.gamatkafff.Activity.WithdrawDetails;
import com.rallanix.gamatkafff.R;
import kotlin.jvm.internal.Intrinsics;

public final class MenuClickListener implements View.OnClickListener {
    public final int item;
    public final MainActivity activity;

    /**
     * item is not range-checked. Any value outside 0 to 27, including negatives, falls to the
     * default branch.
     */
    public MenuClickListener(MainActivity mainActivity, int item) {
        this.item = item;
        this.activity = mainActivity;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        MainActivity activity = this.activity;
        switch (this.item) {
            case 0: {
                activity.startActivity(new Intent(activity, Notice.class));
                return;
            }
            case 1: {
                // FLAG_ACTIVITY_NEW_TASK is set on most screens here. Ids 0, 26 and 27
                // start their screens without it.
                activity.startActivity(new Intent(activity, Wallet.class).setFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
                return;
            }
            case 2: {
                activity.startActivity(new Intent(activity, Wallet.class).setFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
                return;
            }
            case 3: {
                activity.startActivity(new Intent(activity, DepositMoney.class).setFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
                return;
            }
            case 4: {
                activity.startActivity(new Intent(activity, Withdraw.class).setFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
                return;
            }
            case 5: {
                activity.startActivity(new Intent(activity, DepositMoney.class).setFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
                return;
            }
            case 6: {
                activity.startActivity(new Intent(activity, Withdraw.class).setFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
                return;
            }
            case 7: {
                activity.startActivity(new Intent(activity, WithdrawDetails.class).setFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
                return;
            }
            case 8: {
                activity.startActivity(new Intent(activity, HowToPlay.class).setFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
                return;
            }
            case 9: {
                activity.startActivity(new Intent(activity, ContactUs.class).setFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
                return;
            }
            case 10: {
                AlertDialog.Builder builder = new AlertDialog.Builder(activity);
                // The message comes from the coming_soon resource through the builder's context.
                // The OK button has no listener, so it just dismisses.
                builder.setMessage(builder.getContext().getText(R.string.coming_soon));
                builder.setPositiveButton(android.R.string.ok, null);
                builder.show();
                return;
            }
            case 11: {
                String prefix;
                // use the Play Store app when it is installed, else the web page
                try {
                    // getPackageInfo throws NameNotFoundException when the package is absent,
                    // which selects the https fallback. Either prefix is followed by this app's
                    // own package name.
                    activity.getPackageManager().getPackageInfo("com.android.vending", 0);
                    prefix = "market://details?id=";
                } catch (PackageManager.NameNotFoundException e) {
                    e.printStackTrace();
                    prefix = "https://play.google.com/store/apps/details?id=";
                }
                activity.startActivity(new Intent("android.intent.action.VIEW",
                        Uri.parse(new StringBuilder(prefix).append(activity.getPackageName()).toString())));
                return;
            }
            case 12: {
                Intent intent = new Intent();
                intent.setAction("android.intent.action.SEND");
                // The shared text is the app_name string, then " Online Play, Download link - ",
                // then AppConfig.downloadLink, sent as text/plain.
                intent.putExtra("android.intent.extra.TEXT",
                        activity.getString(R.string.app_name) + " Online Play, Download link - " + AppConfig.downloadLink);
                intent.setType("text/plain");
                // startActivity is called directly, without a chooser, so the system resolves or
                // asks for the receiving app.
                activity.startActivity(intent);
                return;
            }
            case 13: {
                activity.startActivity(new Intent(activity, Withdraw.class).setFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
                return;
            }
            case 14: {
                // The sheet is built only while the activity is alive and no earlier sheet is
                // showing, so repeated taps never stack two sheets.
                if (!activity.isFinishing() && !activity.isDestroyed()) {
                    Dialog bottomDialog = activity.bottomDialog;
                    if (bottomDialog == null || !bottomDialog.isShowing()) {
                        DrawerLayout drawerLayout = activity.drawerLayout;
                        if (drawerLayout != null) {
                            // The drawer is closed first so the sheet does not appear over an open
                            // drawer. Here a null drawerLayout is tolerated.
                            drawerLayout.closeDrawers();
                        }
                        Dialog dialog = new Dialog(activity);
                        // The new dialog replaces activity.bottomDialog, which the isShowing check
                        // above reads on the next tap.
                        activity.bottomDialog = dialog;
                        Window window = dialog.getWindow();
                        if (window != null) {
                            window.setBackgroundDrawableResource(android.R.color.transparent);
                        }
                        dialog.setContentView(R.layout.dialog_upload_qr);
                        View closeButton = dialog.findViewById(R.id.sheet_close);
                        if (closeButton != null) {
                            // The close and action views are looked up in the layout, and each
                            // listener is attached only when findViewById finds its view. Both
                            // listeners receive this dialog.
                            closeButton.setOnClickListener(new DialogDismissListener(dialog, 2));
                        }
                        View actionButton = dialog.findViewById(R.id.sheet_action);
                        if (actionButton != null) {
                            actionButton.setOnClickListener(new GenericClickListener(activity, 4, dialog));
                        }
                        // MainDialogDismissListener receives the activity and this dialog, and
                        // runs whichever way the sheet is dismissed.
                        dialog.setOnDismissListener(new MainDialogDismissListener(activity, dialog, 1));
                        dialog.show();
                        Window shownWindow = dialog.getWindow();
                        if (shownWindow != null) {
                            shownWindow.setBackgroundDrawableResource(android.R.color.transparent);
                        }
                        // full width, anchored to the bottom with a dimmed background
                        Window sheetWindow = dialog.getWindow();
                        if (sheetWindow != null) {
                            sheetWindow.setLayout(-1, -2);
                            sheetWindow.setGravity(80);
                            sheetWindow.addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
                            WindowManager.LayoutParams attributes = sheetWindow.getAttributes();
                            // A dim amount of 0.45 darkens the content behind to a little under
                            // half. The attributes must be written back with setAttributes to take
                            // effect.
                            attributes.dimAmount = 0.45F;
                            sheetWindow.setAttributes(attributes);
                        }
                    }
                }
                return;
            }
            case 15: {
                DrawerLayout drawerLayout = activity.drawerLayout;
                // Unlike case 14, a null drawerLayout here makes checkNotNull throw
                // NullPointerException, so the drawer must be set up before this button is tapped.
                Intrinsics.checkNotNull(drawerLayout);
                // 8388611 = Gravity.START
                boolean open = drawerLayout.isDrawerOpen(8388611);
                // An open start drawer is closed with closeDrawers, which closes every drawer. A
                // closed one is opened on the start side.
                if (open) {
                    DrawerLayout drawer = activity.drawerLayout;
                    Intrinsics.checkNotNull(drawer);
                    drawer.closeDrawers();
                } else {
                    DrawerLayout drawer = activity.drawerLayout;
                    Intrinsics.checkNotNull(drawer);
                    drawer.openDrawer(8388611);
                }
                return;
            }
            case 16: {
                activity.logout();
                return;
            }
            case 17: {
                activity.startActivity(new Intent(activity, DepositMoney.class).setFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
                return;
            }
            case 18: {
                activity.startActivity(new Intent(activity, DepositMoney.class).setFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
                return;
            }
            case 19: {
                activity.startActivity(new Intent(activity, Withdraw.class).setFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
                return;
            }
            case 20: {
                activity.startActivity(new Intent(activity, Profile.class).setFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
                return;
            }
            case 21: {
                activity.startActivity(new Intent(activity, Wallet.class).setFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
                return;
            }
            case 22: {
                activity.startActivity(new Intent(activity, GameHistorySelection.class).setFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
                return;
            }
            case 23: {
                activity.startActivity(new Intent(activity, DelhiJodiMarkets.class).setFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
                return;
            }
            case 24: {
                activity.startActivity(new Intent(activity, GameRates.class).setFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
                return;
            }
            case 25: {
                activity.logout();
                return;
            }
            case 26: {
                activity.startActivity(new Intent(activity, ContactUs.class));
                return;
            }
            case 27: {
                activity.startActivity(new Intent(activity, ChooseLanguage.class));
                return;
            }
            default: {
                // storeUrl takes the application context rather than the activity. The returned
                // string is parsed and opened with a plain VIEW intent.
                Context applicationContext = activity.getApplicationContext();
                Intrinsics.checkNotNullExpressionValue(applicationContext, "getApplicationContext(...)");
                Uri uri = Uri.parse(AppConfig.storeUrl(applicationContext));
                activity.startActivity(new Intent("android.intent.action.VIEW", uri));
                return;
            }
        }
    }
}
