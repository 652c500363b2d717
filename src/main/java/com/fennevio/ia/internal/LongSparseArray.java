/*
 * ServerActionInfo that holds a name, identifier, container and protection key, and builds a
 * server action through the container. The static block registers the class with ClassRegistry
 * when it loads. getAction turns the protection key's id string into a numeric KeyItem.Id. It then
 * passes the name, the caller's chars and parameters to one of two ContainerImpl calls, chosen by
 * writeMode.
 */
package com.fennevio.ia.internal;

import com.fennevio.ia.service.beans.Parameter;
import com.fennevio.ia.service.transaction.Container;
import com.fennevio.ia.service.transaction.ServerAction;
import com.fennevio.ia.service.transaction.ServerActionInfo;

class LongSparseArray implements ServerActionInfo {
    private String name;
    private Container container;
    private com.fennevio.ia.service.transaction.Key protectionKey;
    private String uniqueIdentifier;
    private final boolean writeMode;

    static {
        ClassRegistry.register(LongSparseArray.class);
    }

    public LongSparseArray(String str, String str2, Container container,
            com.fennevio.ia.service.transaction.Key protectionKey, boolean writeMode) {
        this.name = str;
        this.uniqueIdentifier = str2;
        this.container = container;
        this.protectionKey = protectionKey;
        this.writeMode = writeMode;
    }

    @Override
    public ServerAction getAction(char[] cArr, Parameter[] parameters) {
        // The key's id must be a decimal long string. For example, "42" gives Id 42, while a
        // non-numeric id makes Long.parseLong throw NumberFormatException.
        KeyItem.Id remoteActionCompatParcelizer = new KeyItem.Id(Long.parseLong(this.protectionKey.getId().getId()));
        // writeMode, fixed at construction, chooses between the getServerAction call and the other container
        // call.
        if (this.writeMode) {
            // The container must be a ContainerImpl, or this cast throws ClassCastException.
            return ((ContainerImpl) this.container).getServerAction(this.name.toCharArray(), cArr, remoteActionCompatParcelizer, parameters);
        }
        // Takes the same arguments as the getServerAction call. The name is converted to a new
        // char array on each call.
        return ((ContainerImpl) this.container).getTransaction(this.name.toCharArray(), cArr, remoteActionCompatParcelizer, parameters);
    }

    @Override
    public Container getContainer() {
        return this.container;
    }

    @Override
    public com.fennevio.ia.service.transaction.Key getProtectionKey() {
        return this.protectionKey;
    }

    @Override
    public String getUniqueIdentifier() {
        return this.uniqueIdentifier;
    }
}
