package com.fennevio.ia.internal;

import android.content.Context;

import androidx.biometric.BiometricManager;

/**
 * What the device offers for a class of biometrics (BiometricManager.Authenticators).
 */
final class BiometricSupport {
    private final BiometricManager manager;

    BiometricSupport(Context context) {
        manager = BiometricManager.from(context);
    }

    /** Biometrics of the class are enrolled and usable. */
    boolean isEnrolled(int authenticators) {
        return manager.canAuthenticate(authenticators) == BiometricManager.BIOMETRIC_SUCCESS;
    }

    /** The device has biometric hardware of the class, enrolled or not. */
    boolean isSupported(int authenticators) {
        int status = manager.canAuthenticate(authenticators);
        return status == BiometricManager.BIOMETRIC_SUCCESS || status == BiometricManager.BIOMETRIC_ERROR_NONE_ENROLLED;
    }
}
