/*
 * Contract for a key held in a container: its algorithm, format, encoded bytes, extractability,
 * protection policy, default OTP generator, properties and KeyId. getEncoded has a second form
 * that takes a password. The format and extractability reads declare checked exceptions that the
 * other getters do not.
 */
package com.fennevio.ia.service.transaction;

import com.fennevio.ia.service.beans.KeyId;
import com.fennevio.ia.service.exception.InternalException;
import com.fennevio.ia.service.exception.LostCredentialsException;
import com.fennevio.ia.service.exception.UnsupportedDeviceException;
import com.fennevio.ia.service.otp.OTPGenerator;
import com.fennevio.ia.service.protectionpolicy.ProtectionPolicy;

public interface Key {
    String getAlgorithm();

    String getFormat() throws InternalException, LostCredentialsException, UnsupportedDeviceException;

    byte[] getEncoded();

    byte[] getEncoded(char[] password);

    boolean isExtractable() throws InternalException, LostCredentialsException, UnsupportedDeviceException;

    ProtectionPolicy getProtectionPolicy();

    OTPGenerator getDefaultOTPGenerator();

    char[] getProperty(String propertyName);

    KeyId getId();

}
