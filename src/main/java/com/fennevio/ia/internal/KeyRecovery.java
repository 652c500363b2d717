package com.fennevio.ia.internal;

/**
 * Second chance for data and keys that fail to decrypt under a policy's context: rebuilds them
 * from an older storage format of the same store. Stores made by this build have no older
 * format, so nothing can be recovered and a password mismatch stays a failure.
 */
public final class KeyRecovery {
    private final StoreDatabase database;
    private final ProtectionContext context;

    public KeyRecovery(StoreDatabase database, ProtectionContext context) {
        this.database = database;
        this.context = context;
    }

    public DataItem recoverDataItem(DataItem item) throws InternalException {
        throw new InternalException("DataItem cannot be recovered");
    }

    public java.security.Key recoverKey(KeyItem.Id id, String alias, KeyStoreAdapter keyStore, SecureStore store,
            String algorithm, boolean split) throws InternalException {
        throw new InternalException("Key cannot be recovered: " + alias);
    }

    /**
     * Whether a password whose hash did not match counts as a failed try.
     */
    public boolean checkPasswordFailed(byte[] storedHash, char[] password, ProtectionPolicy policy, SecureStore store) {
        return true;
    }
}
