package com.fennevio.ia.internal;

import com.fennevio.ia.service.exception.AuthenticationException;

import java.util.ArrayList;
import java.util.Arrays;

/**
 * Context of a policy of type NONE: data and keys pass unchanged, and the store's secret is the
 * password of key entries in the key store file. Password and device contexts extend it.
 */
public class InternalProtectionContext extends ProtectionContext {
    private final char[] secret;

    public InternalProtectionContext(ProtectionPolicy policy, char[] secret) {
        super(policy);
        this.secret = secret == null ? new char[0] : Arrays.copyOf(secret, secret.length);
    }

    /**
     * Wipes this context's copy of the secret.
     */
    public void destroy() {
        Arrays.fill(secret, (char) 0);
    }

    @Override
    public char[] getPassword() {
        return Arrays.copyOf(secret, secret.length);
    }

    @Override
    public char[] getKeyPassword() throws InternalException {
        return Arrays.copyOf(secret, secret.length);
    }

    @Override
    public byte[] encrypt(byte[] data) throws InternalException {
        return data;
    }

    @Override
    public byte[] decrypt(byte[] data) throws AuthenticationException, InternalException {
        return data;
    }

    @Override
    public ArrayList<byte[]> encryptAll(ArrayList<byte[]> items) throws InternalException {
        return new ArrayList<>(items);
    }

    @Override
    public ArrayList<byte[]> decryptAll(ArrayList<byte[]> items) throws AuthenticationException, InternalException {
        return new ArrayList<>(items);
    }

    @Override
    public java.security.Key wrapKey(java.security.Key key) throws InternalException {
        return key;
    }

    @Override
    public java.security.Key unwrapKey(java.security.Key key) throws AuthenticationException, InternalException {
        return key;
    }
}
