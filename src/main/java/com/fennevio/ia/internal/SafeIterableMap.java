/*
 * Holds a name, identifier, container and protection key as a TransactionInfo. getTransaction
 * turns the key's id into a numeric id and delegates to the container, treated as a
 * FastSafeIterableMap, passing the name as characters together with the password and providers.
 */
package com.fennevio.ia.internal;

import com.fennevio.ia.service.beans.Parameter;
import com.fennevio.ia.service.transaction.Container;
import com.fennevio.ia.service.transaction.Key;
import com.fennevio.ia.service.transaction.Transaction;
import com.fennevio.ia.service.transaction.TransactionInfo;

class SafeIterableMap implements TransactionInfo {

    private String name;
    private String identifier;
    private Container container;
    private Key protectionKey;

    static {
        // Runs once when the class loads, handing this class to
        // setLastVerticalBias.RemoteActionCompatParcelizer.
        setLastVerticalBias.RemoteActionCompatParcelizer(SafeIterableMap.class);
    }

    public SafeIterableMap(String name, String identifier, Container container,
            Key protectionKey) {
        this.name = name;
        this.identifier = identifier;
        this.container = container;
        this.protectionKey = protectionKey;
    }

    public String getUniqueIdentifier() {
        return identifier;
    }

    public Transaction getTransaction(char[] requiredPassword, Parameter[] providers) {
        // Long.parseLong throws NumberFormatException unless the key's id string is a decimal
        // long.
        setPivotY.RemoteActionCompatParcelizer id = new setPivotY.RemoteActionCompatParcelizer(
                Long.parseLong(protectionKey.getId().getId()));
        // Throws ClassCastException if the container is not a FastSafeIterableMap.
        FastSafeIterableMap storeInternal = (FastSafeIterableMap) container;
        return storeInternal.read(name.toCharArray(),  requiredPassword, id,
                providers);
    }

    public Container getContainer() {
        return container;
    }

    public Key getTransactionProtectionKey() {
        return protectionKey;
    }

}
