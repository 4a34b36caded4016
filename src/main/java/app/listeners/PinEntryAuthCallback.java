/*
 * Feeds biometric prompt results back into the PinEntry screen, each callback doing nothing once
 * that activity is finishing or destroyed.
 */
package app.listeners;

import android.widget.TextView;

import com.rallanix.gamatkafff.Activity.PinEntry;

import androidx.biometric.BiometricPrompt;

public final class PinEntryAuthCallback extends BiometricPrompt.AuthenticationCallback {
    public final PinEntry activity;

    public PinEntryAuthCallback(PinEntry pinEntry) {
        this.activity = pinEntry;
    }

    @Override
    public void onAuthenticationError(int errorCode, CharSequence errString) {
        PinEntry pinEntry = this.activity;
        if (!pinEntry.isFinishing() && !pinEntry.isDestroyed()) {
            TextView message = pinEntry.message;
            message.setText("Enter your 6-digit App PIN");
        }
    }

    @Override
    public void onAuthenticationFailed() {
        PinEntry pinEntry = this.activity;
        if (!pinEntry.isFinishing() && !pinEntry.isDestroyed()) {
            TextView message = pinEntry.message;
            message.setText("Fingerprint not recognized. Try again or use your App PIN.");
        }
    }

    @Override
    public void onAuthenticationSucceeded(BiometricPrompt.AuthenticationResult result) {
        PinEntry pinEntry = this.activity;
        if (!pinEntry.isFinishing() && !pinEntry.isDestroyed()) {
            // Success skips PIN entry entirely.
            pinEntry.goToNextScreen();
        }
    }
}
