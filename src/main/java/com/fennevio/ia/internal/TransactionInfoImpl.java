/*
 * Stores the values for one transaction and opens it on demand. The name, password, protection key
 * and properties are forwarded to its container.
 */
package com.fennevio.ia.internal;

import com.fennevio.ia.service.beans.Parameter;
import com.fennevio.ia.service.transaction.Container;
import com.fennevio.ia.service.transaction.Transaction;
import com.fennevio.ia.service.transaction.TransactionInfo;

/**
 * Read-only TransactionInfo holding its constructor values. getTransaction requires the container
 * to be a ContainerImpl.
 */
@Deprecated
class TransactionInfoImpl implements TransactionInfo {
    private Container container;
    private com.fennevio.ia.service.transaction.Key protectionKey;
    private String name;
    private String uniqueId;

    static {
        ClassRegistry.register(TransactionInfoImpl.class);
    }

    @Override
    public String getUniqueIdentifier() {
        return uniqueId;
    }

    @Override
    public com.fennevio.ia.service.transaction.Key getTransactionProtectionKey() {
        return protectionKey;
    }

    @Override
    public Transaction getTransaction(char[] pwd, Parameter[] properties) {
        // Long.parseLong turns a key id such as "42" into KeyItem.Id 42. A non-numeric or null id
        // throws before the container is reached.
        KeyItem.Id tpk = new KeyItem.Id(Long.parseLong(protectionKey.getId().getId()));
        // The stored name goes in as a char array next to pwd, and the caller's properties pass
        // through unchanged.
        return ((ContainerImpl)container).getTransaction(name.toCharArray(), pwd, tpk, properties);
    }
    
    @Override
    public Container getContainer() {
        return container;
    }
    
    /**
     * authId becomes the value returned by getUniqueIdentifier.
     */
    public TransactionInfoImpl(String name, String authId, Container container, com.fennevio.ia.service.transaction.Key transKey) {
        this.name = name;
        uniqueId = authId;
        this.container = container;
        this.protectionKey = transKey;
    }
}
