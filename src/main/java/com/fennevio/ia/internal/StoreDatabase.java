package com.fennevio.ia.internal;

/**
 * The database under a SecureStore: data item rows with their attributes, and protection
 * policies with their protect and lock attributes. Id arrays from the find methods are
 * KeyItem.Id[] for "KEY", ProtectionPolicy.Id[] for "POLICY" and DataItem.Id[] otherwise.
 */
public interface StoreDatabase {
    DataItem readDataItem(DataItem.Id id, boolean skipProtected);

    Attribute[] readKeyAttributes(StoreId id);

    DataItem[] readDataItems(String[] aliases, boolean[] skipProtected);

    String[] getAliases(DataItem.Id[] ids);

    StoreId[] findByLabel(String type, String alias);

    DataItem.Id[] findDataItemsByPolicy(ProtectionPolicy.Id policyId);

    StoreId[] findByAttributes(String type, String[] names, char[][] values);

    SystemTypePolicy readPolicy(ProtectionPolicy.Id policyId);

    DataItem addDataItem(String alias, byte[] value, Attribute[] attributes, ProtectionPolicy.Id policyId);

    StoreId[] findByName(String type, String name);

    DataItem.Id[] addDataItems(DataItem[] dataItems);

    ProtectionPolicy.Id addPolicy(ProtectionPolicy.Id policyId, byte[] type, Attribute[] attributes, byte[] lockType,
            Attribute[] lockAttributes);

    void removeDataItem(String id);

    DataItem.Id[] getReadsByAliases(String[] aliases);

    void updateDataItem(DataItem.Id id, byte[] value, Attribute[] attributes);

    DataItem.Id[] updateDataItems(DataItem[] dataItems);

    boolean updatePolicy(ProtectionPolicy.Id policyId, Attribute[] attributes, Attribute[] lockAttributes)
            throws PolicyNotFoundException;

    KeyProvider getHandle();

    void changeKey();

    void close(boolean closeDatabase);

    /**
     * Marks a store that is being created; the SQL database needs nothing for it.
     */
    default void setNewStore(boolean newStore) {
    }
}
