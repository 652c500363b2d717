package com.fennevio.ia.internal;

import com.fennevio.ia.service.exception.AuthenticationException;

import java.util.ArrayList;

/**
 * Encrypts and decrypts secure-store payloads and wraps stored keys for one protection policy.
 * The list forms keep the order of their input, and null entries stay null.
 */
public abstract class ProtectionContext {
    protected ProtectionPolicy policy;

    protected ProtectionContext(ProtectionPolicy policy) {
        this.policy = policy;
    }

    public ProtectionPolicy getPolicy() {
        return policy;
    }

    public abstract char[] getPassword();

    public abstract char[] getKeyPassword() throws InternalException;

    public abstract byte[] encrypt(byte[] data) throws InternalException;

    public abstract byte[] decrypt(byte[] data) throws AuthenticationException, InternalException;

    public abstract ArrayList<byte[]> encryptAll(ArrayList<byte[]> items) throws InternalException;

    public abstract ArrayList<byte[]> decryptAll(ArrayList<byte[]> items)
            throws AuthenticationException, InternalException;

    public abstract java.security.Key wrapKey(java.security.Key key) throws InternalException;

    public abstract java.security.Key unwrapKey(java.security.Key key) throws AuthenticationException, InternalException;
}
