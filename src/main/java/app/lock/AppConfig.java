/*
 * Holds the app's shared constants and builds the support contact link from stored settings. Bet
 * limits, the preferences file name and several alias names are plain static fields that other
 * classes read directly. contactUrl is the only method with logic, and four more link getters
 * return its result unchanged.
 */
package app.lock;

import android.content.Context;

/**
 * The app's fixed settings. baseUrl is the one server setting: every endpoint is baseUrl + a file
 * name, so it must end in '/'. The start class and tests point it at the stand-in server.
 * Charts opens chart pages only when baseUrl is https.
 */
public class AppConfig {
    /**
     * Not final, so code can reassign it at run time, and every URL built after that uses the new
     * value.
     */
    public static String baseUrl = "https://example.com/api/";

    // Every screen keeps its state in this SharedPreferences file.
    public static final String prefsName = "matka";
    public static final String PREFS_NAME = prefsName;

    // Bet amount limits per bet row. SpDpTpAmountWatcher clamps to maxAmount.
    public static final int minAmount = 10;
    public static final int maxAmount = 10000;
    /**
     * The aliases share one value, so changing minAmount or maxAmount moves all of them.
     */
    public static final int minPoints = minAmount;
    public static final int maxPoints = maxAmount;
    public static final int minValue = minAmount;
    public static final int maxValue = maxAmount;
    // Used when the server sent no "min_withdraw" setting.
    public static final int minWithdraw = 1000;

    // Appended to the share text of the invite and share menu entries.
    public static final String downloadLink = "https://play.google.com/store/apps/details?id=com.rallanix.gamatkafff";

    // Read and dropped by callers; any value does.
    public static final String apiBase = "", domain = "", siteUrl = "";
    public static final String appName = prefsName, label = prefsName, key = prefsName, VALUE = prefsName,
            value = prefsName, sessionKey = prefsName, configText = prefsName, defaultConfig = prefsName;

    protected AppConfig() {
    }

    /**
     * The support chat link: the "whatsapp" setting from get_config, digits only, with 91 in front
     * of a bare 10-digit number (as ContactUs shows it), as a wa.me link.
     */
    public static String contactUrl(Context context) {
        // Reads the stored setting, or "" if it is absent. The null test in the loop also covers a
        // null result.
        String whatsapp = context.getSharedPreferences(prefsName, 0).getString("whatsapp", "");
        StringBuilder digits = new StringBuilder();
        for (int i = 0; whatsapp != null && i < whatsapp.length(); i++) {
            if (Character.isDigit(whatsapp.charAt(i))) {
                digits.append(whatsapp.charAt(i));
            }
        }
        // Only exactly 10 digits get the prefix. For example, "12345 67890" becomes 911234567890.
        // Twelve digits stay as typed, and an empty setting leaves nothing after the final slash.
        String phone = digits.length() == 10 ? "91" + digits : digits.toString();
        return "https://wa.me/" + phone;
    }

    // The recharge, store, deposit-help and sign-up help links all lead to support.
    public static String storeUrl(Context context) {
        return contactUrl(context);
    }

    public static String rechargeUrl(Context context) {
        return contactUrl(context);
    }

    public static String linkUrl(Context context) {
        return contactUrl(context);
    }

    public static String getUrl(Context context) {
        return contactUrl(context);
    }
}
