/*
 * Extends the password policy contract with biometric unlock. A caller attaches a BiometricPrompt
 * host, callback and prompt info, then enables or disables biometric use and queries its state.
 * Enabling takes the current password as a char array, while disabling takes none. Both declare
 * the same checked exceptions: expired password, failed authentication, unsupported device,
 * missing enrolment, required fingerprint authentication, internal error and lost credentials.
 */
package com.fennevio.ia.service.protectionpolicy;

import androidx.biometric.BiometricPrompt;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.fennevio.ia.service.exception.AuthenticationException;
import com.fennevio.ia.service.exception.FingerprintAuthenticationRequiredException;
import com.fennevio.ia.service.exception.FingerprintNotEnrolledException;
import com.fennevio.ia.service.exception.InternalException;
import com.fennevio.ia.service.exception.LostCredentialsException;
import com.fennevio.ia.service.exception.PasswordExpiredException;
import com.fennevio.ia.service.exception.UnsupportedDeviceException;

public interface BioPasswordPolicy extends PasswordPolicy {


    /**
     * Two overloads take either a Fragment or a FragmentActivity host, the two hosts a
     * BiometricPrompt can be built on.
     */
    void setBiometricPrompt( Fragment fragment, BiometricPrompt.AuthenticationCallback callback, BiometricPrompt.PromptInfo promptInfo );

    void resetBiometricPrompt();

    void setBiometricPrompt( FragmentActivity activity, BiometricPrompt.AuthenticationCallback callback, BiometricPrompt.PromptInfo promptInfo );

    void enableBioAuthentication( char[] password ) throws PasswordExpiredException, AuthenticationException, UnsupportedDeviceException,
            FingerprintNotEnrolledException, FingerprintAuthenticationRequiredException, InternalException,
            LostCredentialsException;

    void disableBioAuthentication() throws PasswordExpiredException, AuthenticationException, UnsupportedDeviceException,
            FingerprintNotEnrolledException, FingerprintAuthenticationRequiredException, InternalException,
            LostCredentialsException;

    BioAuthenticationState getBioAuthenticationState();

    Object getAuthenticationCallback();

    int getAuthorizedAuthenticator();



}
