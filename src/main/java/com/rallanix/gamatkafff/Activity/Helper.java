/*
 * Opens the dialer on a number for the user to call, with a toast when no app can dial.
 */
package com.rallanix.gamatkafff.Activity;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.widget.Toast;

/**
 * Opens the dialer with a support number filled in (the user still places the call).
 */
public final class Helper {

    private Helper() {
    }

    public static void callNumber(String phone, Context context) {
        try {
            // ACTION_DIAL needs no call permission; a null number opens the dialer empty.
            context.startActivity(new Intent(Intent.ACTION_DIAL, Uri.fromParts("tel", phone != null ? phone : "", null)));
        } catch (ActivityNotFoundException e) {
            Toast.makeText(context, "No phone app found", Toast.LENGTH_SHORT).show();
        }
    }
}
