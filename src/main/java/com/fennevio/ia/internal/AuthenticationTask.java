/*
 * Runnable that starts a biometric prompt with settings captured at construction, choosing between
 * plain and crypto-bound authentication from the policy's bioClassValue.
 */
package com.fennevio.ia.internal;

import androidx.biometric.BiometricPrompt;

public final class AuthenticationTask implements Runnable {
    private BioPasswordPolicy transform;
    private BiometricPrompt prompt;
    private BiometricPrompt.CryptoObject crypto;

    /**
     * No argument is checked here; run dereferences transform and prompt, so both must be non-null
     * by then.
     */
    public AuthenticationTask(BioPasswordPolicy transform, BiometricPrompt prompt, BiometricPrompt.CryptoObject crypto) {
        this.transform = transform;
        this.prompt = prompt;
        this.crypto = crypto;
    }

    @Override
    public final void run() {
        BioPasswordPolicy transform = this.transform;
        BiometricPrompt prompt = this.prompt;
        BiometricPrompt.CryptoObject crypto = this.crypto;
        // Any value other than 2, including 0 or 1, takes the crypto path.
        long l = transform.bioClassValue;
        BiometricPrompt.PromptInfo info = transform.promptInfo;
        // Mode 2 authenticates without a crypto object.
        if (l == 2L) {
            prompt.authenticate(info);
        } else {
            prompt.authenticate(info, crypto);
        }
    }
}
