package com.fennevio.ia.service.protectionpolicy;

import androidx.biometric.BiometricPrompt;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

public interface BioPasswordPolicy extends PasswordPolicy {


    /**
     * Two overloads take the prompt host as a Fragment or a FragmentActivity, matching the two
     * hosts BiometricPrompt accepts.
     */
    void setBiometricPrompt( Fragment fragment, BiometricPrompt.AuthenticationCallback callback, BiometricPrompt.PromptInfo promptInfo );

    void resetBiometricPrompt();

    void setBiometricPrompt( FragmentActivity activity, BiometricPrompt.AuthenticationCallback callback, BiometricPrompt.PromptInfo promptInfo );

    void enableBioAuthentication( char[] password );

    void disableBioAuthentication();

    BioAuthenticationState getBioAuthenticationState();

    /**
     * Declared as Object, so callers must cast the result themselves.
     */
    Object getAuthenticationCallback();

    int getAuthorizedAuthenticator();



}
