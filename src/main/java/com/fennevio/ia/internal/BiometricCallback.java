package com.fennevio.ia.internal;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.biometric.BiometricPrompt;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentActivity;

/**
 * Asks for the fingerprint that unlocks a service's keys and tells the page: a confirmed
 * fingerprint comes back as a password entry without a password, a failure as its message.
 */
public class BiometricCallback extends BiometricPrompt.AuthenticationCallback {
    public interface Listener {
        void onPasswordEntry(PasswordEntry entry);

        void onError(String message);
    }

    private final Listener listener;
    private final ServiceContainer container;
    private final Context context;

    public BiometricCallback(Listener listener, ServiceContainer container, Context context) {
        this.listener = listener;
        this.container = container;
        this.context = context;
    }

    public final void authenticate(FragmentActivity activity) {
        BiometricPrompt.PromptInfo info = new BiometricPrompt.PromptInfo.Builder()
                .setTitle(container.getLabel())
                .setNegativeButtonText(context.getString(android.R.string.cancel))
                .build();
        new BiometricPrompt(activity, ContextCompat.getMainExecutor(context), this).authenticate(info);
    }

    @Override
    public void onAuthenticationSucceeded(@NonNull BiometricPrompt.AuthenticationResult result) {
        listener.onPasswordEntry(new PasswordEntry(null));
    }

    @Override
    public void onAuthenticationError(int errorCode, @NonNull CharSequence message) {
        if (errorCode != BiometricPrompt.ERROR_NEGATIVE_BUTTON && errorCode != BiometricPrompt.ERROR_USER_CANCELED) {
            listener.onError(message.toString());
        }
    }
}
