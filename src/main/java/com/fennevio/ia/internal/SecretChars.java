/*
 * Holds a password as a char array and serves it as a SecretSource. getSecret and getPassword
 * return a copy of the stored array, or a new random value when none was given, and wipe zeroes
 * the stored array in place. The key wrap/unwrap and value encode/decode methods return their
 * argument unchanged.
 */
package com.fennevio.ia.internal;

import java.math.BigInteger;
import java.util.ArrayList;
import java.util.Arrays;

public class SecretChars implements SecretSource {

    private static final AppLogger logger = AppLoggers.getLogger(SecretChars.class);

    private char[] secret;

    protected SecretProvider provider;

    /**
     * The array is kept by reference, not copied, so wipe also zeroes the caller's array.
     */
    public SecretChars(SecretProvider secretProvider, char[] password) {
        provider = secretProvider;
        this.secret = password;
    }

    @Override
    public final SecretProvider getProvider() {
        return provider;
    }

    @Override
    public char[] getSecret() throws SecretException {
        if (secret == null) {
                logger.isDebugEnabled();
                // No secret was supplied, so a random one is generated
                BigInteger biginteger = new BigInteger(130, RandomProvider.getInstance().getSecureRandom());
                // A 130-bit value in base 32 gives at most 26 characters (5 bits each), fewer if
                // its top bits are zero. Nothing is stored, so each call draws a new random value.
                return biginteger.toString(32).toCharArray();
        } else {
            // A copy is returned, so changing the result leaves the stored secret intact.
            return Arrays.copyOf(secret, secret.length);
        }
    }

    @Override
    public char[] getPassword() throws SecretException {
        return getSecret();
    }

    @Override
    public void wipe() {
        if (!EmptyChecks.isEmpty((Object) secret)) {
            Arrays.fill(secret, (char) 0);
        }
    }

    @Override
    public java.security.Key unwrapKey(java.security.Key key) {
        return key;
    }

    @Override
    public ArrayList<byte[]> encodeValues(ArrayList<byte[]> encodedVals) throws SecretException {
        return encodedVals;
    }

    @Override
    public byte[] decodeValue(byte[] encodedVal) throws DecodingException,
            SecretException {
        return encodedVal;
    }

    @Override
    public ArrayList<byte[]> decodeValues(ArrayList<byte[]> encodedVals) throws DecodingException, SecretException {
        return encodedVals;
    }

    @Override
    public byte[] encodeValue(byte[] encodedVal) throws SecretException {
        return encodedVal;
    }



    @Override
    public java.security.Key wrapKey(java.security.Key key) throws SecretException {
        return key;
    }
}
