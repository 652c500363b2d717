/*
 * Contract for a named credential container tied to a user, a server URL and a protection policy.
 * Callers read its identity and dates, renew it through a ContainerRenewal, add keys from a
 * KeySpec, and look keys up with Parameter filters. They also read and write properties and device
 * info as char arrays. Passwords and property values pass as char arrays rather than Strings, so a
 * caller can overwrite its own copy after the call.
 */
package com.fennevio.ia.service.transaction;

import com.fennevio.ia.service.beans.ConnectionConfiguration;
import com.fennevio.ia.service.beans.EventListener;
import com.fennevio.ia.service.beans.Parameter;
import com.fennevio.ia.service.exception.AuthenticationException;
import com.fennevio.ia.service.exception.CredentialsExpiredException;
import com.fennevio.ia.service.exception.FingerprintAuthenticationRequiredException;
import com.fennevio.ia.service.exception.FingerprintNotEnrolledException;
import com.fennevio.ia.service.exception.GooglePlayServicesObsoleteException;
import com.fennevio.ia.service.exception.InternalException;
import com.fennevio.ia.service.exception.InvalidParameterException;
import com.fennevio.ia.service.exception.LostCredentialsException;
import com.fennevio.ia.service.exception.PasswordCancelledException;
import com.fennevio.ia.service.exception.PasswordExpiredException;
import com.fennevio.ia.service.exception.PasswordRequiredException;
import com.fennevio.ia.service.exception.RemoteException;
import com.fennevio.ia.service.exception.ServerOperationFailedException;
import com.fennevio.ia.service.exception.ServerProtocolException;
import com.fennevio.ia.service.exception.ServerUnsupportedOperationException;
import com.fennevio.ia.service.exception.UnsafeDeviceException;
import com.fennevio.ia.service.exception.UnsupportedDeviceException;
import com.fennevio.ia.service.protectionpolicy.ProtectionPolicy;

import java.util.Date;

public interface Container {
    String getName();

    void setName(String name);

    ProtectionPolicy getProtectionPolicy();

    Date getExpiryDate();

    /**
     * Declares the widest set of checked exceptions in this contract, covering password,
     * biometric, server, protocol and device-safety failures, so every caller must handle or
     * rethrow all of them. isRenewable takes the same password but declares no checked exceptions.
     */
    void renew(ContainerRenewal renewal, char[] password, EventListener listener) throws AuthenticationException, CredentialsExpiredException, FingerprintAuthenticationRequiredException, FingerprintNotEnrolledException, GooglePlayServicesObsoleteException, InternalException, InvalidParameterException, LostCredentialsException, PasswordCancelledException, PasswordExpiredException, PasswordRequiredException, RemoteException, ServerOperationFailedException, ServerProtocolException, ServerUnsupportedOperationException, UnsafeDeviceException, UnsupportedDeviceException;

    boolean isRenewable(char[] password);

    int getId();

    String getUserId();

    Date getCreationDate();

    Date getOriginalCreationDate();

    Date getRenewalDate();

    void setConnectionConfiguration(ConnectionConfiguration configuration);

    /**
     * The policy argument is separate from the value the container's getProtectionPolicy returns.
     */
    Key addKey(KeySpec keySpec, ProtectionPolicy policy, char[] password) throws AuthenticationException, FingerprintAuthenticationRequiredException, FingerprintNotEnrolledException, InternalException, InvalidParameterException, LostCredentialsException, PasswordExpiredException, PasswordRequiredException, UnsupportedDeviceException;

    /**
     * Returns the matching keys as an array; unlike retrieveTransactionsIds, this lookup takes no
     * password.
     */
    Key[] findKeys(Parameter[] filter) throws InternalException, InvalidParameterException, LostCredentialsException, UnsupportedDeviceException;

    char[][] retrieveTransactionsIds(char[] sessionPassword, Parameter[] params);

    String getServerURL();

    void setProperty(String propertyName, char[] value);

    char[] getProperty(String propertyName);

    /**
     * Has the same signature as Device.updateDeviceInfo but is reached through a container.
     */
    void updateDeviceInfo(String propertyName, char[] value, char[] password, Parameter[] params);

    boolean isFIPSModeEnabled();
}
