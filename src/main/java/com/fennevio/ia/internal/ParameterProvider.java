package com.fennevio.ia.internal;

import com.fennevio.ia.service.beans.EventListener;
import com.fennevio.ia.service.beans.Parameter;
import com.fennevio.ia.service.exception.InvalidParameterException;
import com.fennevio.ia.service.transaction.Transaction;

/**
 * Contract for a named parameter source with aliases; init receives public and private parameters
 * and an event listener.
 */
public interface ParameterProvider {

    String getName();
    String[] getAliases();
    String getAlgorithm();
    String getType();

    Parameter[] getParameters(Transaction tx) throws ProviderStateException, InvalidParameterException;
    String getDetails();

    void refresh() throws ProviderStateException;
    void start() throws ProviderStateException;
    boolean isReady();
    void resetState();
    void init(Parameter[] pubParameters, Parameter[] privParameters, EventListener eventListener);
}
