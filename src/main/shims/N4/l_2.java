package N4;

import androidx.biometric.BiometricManager;

/** Biometric authenticator-flag test under its shrunk name. */
public final class l_2 {
    private l_2() {
    }

    /** Whether the authenticator flags allow the device PIN, pattern or password. */
    public static boolean m(int authenticators) {
        return (authenticators & BiometricManager.Authenticators.DEVICE_CREDENTIAL) != 0;
    }
}
