package com.fennevio.ia.internal;

import com.fennevio.ia.service.beans.EventListener;
import com.fennevio.ia.service.beans.Parameter;
import com.fennevio.ia.service.exception.GooglePlayServicesObsoleteException;
import com.fennevio.ia.service.exception.InvalidParameterException;
import com.fennevio.ia.service.exception.PasswordCancelledException;
import com.fennevio.ia.service.exception.RemoteException;
import com.fennevio.ia.service.exception.ServerAuthenticationException;
import com.fennevio.ia.service.exception.ServerOperationFailedException;
import com.fennevio.ia.service.exception.ServerProtocolException;
import com.fennevio.ia.service.exception.UnsupportedDeviceException;

/**
 * The provisioning protocol against the identity server: open a session, run the provisioning
 * exchange, close the session.
 */
public interface TDSProtector {

    /**
     * Returns the session's access token characters.
     */
    char[] openSession(Parameter[] parameters) throws InvalidParameterException,
            GooglePlayServicesObsoleteException, ServerOperationFailedException,
            ServerAuthenticationException, RemoteException;

    boolean synchronize(String parentIdentifier, Parameter[] configurationValues,
            Parameter[] metadataValues, EventListener listener) throws SynchronizationException,
            ProtectorException, PasswordCancelledException, ServerProtocolException,
            UnsupportedDeviceException;

    void closeSession() throws ProtectorException, RemoteException;
}
