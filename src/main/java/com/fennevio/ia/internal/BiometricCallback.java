package com.fennevio.ia.internal;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.biometric.BiometricPrompt;
import androidx.fragment.app.FragmentActivity;

import com.fennevio.ia.service.protectionpolicy.BioPasswordPolicy;

/**
 * Asks for the fingerprint that unlocks a service's keys and tells the page a failure's message.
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
        // The bio-password policy shows this prompt when the page's task uses a key without a
        // password, and hands the result to the task.
        ((BioPasswordPolicy) ServiceContainer.dispatch(new Object[]{container}, 1, 1, 0))
                .setBiometricPrompt(activity, this, info);
    }

    @Override
    public void onAuthenticationError(int errorCode, @NonNull CharSequence message) {
        if (errorCode != BiometricPrompt.ERROR_NEGATIVE_BUTTON && errorCode != BiometricPrompt.ERROR_USER_CANCELED) {
            listener.onError(message.toString());
        }
    }
}
