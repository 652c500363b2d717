/*
 * Device-level entry point. It creates containers from a ContainerInitialization, deletes them by
 * the int id that Container.getId returns, finds them with Parameter filters, and turns a server
 * message into a ServerActionInfo. Device info is read and written as char arrays keyed by
 * property name.
 */
package com.fennevio.ia.service.transaction;

import com.fennevio.ia.service.beans.ConnectionConfiguration;
import com.fennevio.ia.service.beans.EventListener;
import com.fennevio.ia.service.beans.Parameter;
import com.fennevio.ia.service.exception.InternalException;
import com.fennevio.ia.service.exception.InvalidParameterException;
import com.fennevio.ia.service.exception.SerialNumberRequiredException;
import com.fennevio.ia.service.exception.TransactionContainerInvalidException;
import com.fennevio.ia.service.exception.UnsupportedDeviceException;

public interface Device {
    String getVersion();

    Container createContainer(ContainerInitialization initialization, char[] sessionPassword, EventListener listener);

    void deleteContainer(int containerId, char[] sessionPassword);

    Container[] findContainers(Parameter[] filter) throws InternalException, InvalidParameterException, SerialNumberRequiredException, UnsupportedDeviceException;

    void setConnectionConfiguration(ConnectionConfiguration configuration);

    ServerActionInfo retrieveActionInfo(char[] message, char[] sessionPassword);

    ServerActionInfo retrieveActionInfo(char[] message);

    /**
     * Older path that returns the deprecated TransactionInfo, where retrieveActionInfo yields the
     * ServerActionInfo form.
     */
    @Deprecated
    TransactionInfo retrieveTransactionInfo(char[] message) throws InternalException, TransactionContainerInvalidException;

    char[] getDeviceInfo(String propertyName);

    void updateDeviceInfo(String propertyName, char[] value, char[] password, Parameter[] params);
}
