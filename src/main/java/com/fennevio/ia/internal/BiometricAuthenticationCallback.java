package com.fennevio.ia.internal;

import androidx.annotation.NonNull;
import androidx.biometric.BiometricPrompt;

import javax.crypto.Cipher;

/**
 * The prompt's callback: reports the outcome to the policy waiting for it and passes every event
 * on to the app's callback.
 */
final class BiometricAuthenticationCallback extends BiometricPrompt.AuthenticationCallback {
    interface Listener {
        void onAuthenticationSucceeded(Cipher cipher);

        void onAuthenticationFailed();
    }

    private final Listener listener;
    private final BiometricPrompt.AuthenticationCallback callback;

    BiometricAuthenticationCallback(Listener listener, BiometricPrompt.AuthenticationCallback callback) {
        this.listener = listener;
        this.callback = callback;
    }

    @Override
    public void onAuthenticationSucceeded(@NonNull BiometricPrompt.AuthenticationResult result) {
        BiometricPrompt.CryptoObject crypto = result.getCryptoObject();
        listener.onAuthenticationSucceeded(crypto != null ? crypto.getCipher() : null);
        callback.onAuthenticationSucceeded(result);
    }

    @Override
    public void onAuthenticationFailed() {
        listener.onAuthenticationFailed();
        callback.onAuthenticationFailed();
    }

    // An error or a cancel ends the prompt without a result, so the waiting policy is released too.
    @Override
    public void onAuthenticationError(int errorCode, @NonNull CharSequence errString) {
        listener.onAuthenticationFailed();
        callback.onAuthenticationError(errorCode, errString);
    }
}
