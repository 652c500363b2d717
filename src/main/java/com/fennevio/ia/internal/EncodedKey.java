/*
 * Rebuilds a java.security.Key from a serialized byte record, or wraps a key it is given. The
 * record is read in this order: an int key type, a UTF string that is skipped, a UTF format, a UTF
 * algorithm, an int length, and then that many key bytes. RAW format yields a SecretKeySpec
 * directly. PKCS#8 and X.509 bytes go to a key factory from the configured provider, chosen by the
 * type code.
 */
package com.fennevio.ia.internal;

import java.io.ByteArrayInputStream;
import java.io.DataInputStream;
import java.io.IOException;
import java.security.KeyFactory;
import java.security.spec.EncodedKeySpec;
import java.security.spec.PKCS8EncodedKeySpec;
import java.security.spec.X509EncodedKeySpec;

import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.SecretKeySpec;

public final class EncodedKey {
    public java.security.Key key;

    public EncodedKey(byte[] encoded) throws IOException {
        EncodedKeySpec keySpec;
        DataInputStream in = new DataInputStream(new ByteArrayInputStream(encoded));
        // Type codes are 2 for private, 1 for public and 3 for secret; any other value is rejected
        // only after the format check has passed.
        int type = in.readInt();
        in.readUTF();
        String rp = CryptoProvider.providerName;
        String format = in.readUTF();
        String algorithm = in.readUTF();
        // The length prefix has to match the bytes that remain; if fewer remain, readFully throws
        // EOFException.
        byte[] encodedKey = new byte[in.readInt()];
        in.readFully(encodedKey);
        in.close();
        if (format.equals("PKCS#8") || format.equals("PKCS8")) {
            keySpec = new PKCS8EncodedKeySpec(encodedKey);
        } else if (format.equals("X.509") || format.equals("X509")) {
            keySpec = new X509EncodedKeySpec(encodedKey);
        } else if (format.equals("RAW")) {
            // RAW keys ignore the type code and the provider.
            this.key = new SecretKeySpec(encodedKey, algorithm);
            return;
        } else {
            throw new IOException(new StringBuilder().append("Key format ").append(format).append(" not recognised!").toString());
        }
        // Factory failures and the unknown-type IOException are both rewrapped here. For example,
        // type 5 ends up as "Exception creating key: java.io.IOException: Key type 5 not
        // recognised!".
        try {
            if (type == 2) {
                this.key = KeyFactory.getInstance(algorithm, rp).generatePrivate(keySpec);
            } else if (type == 1) {
                this.key = KeyFactory.getInstance(algorithm, rp).generatePublic(keySpec);
            } else if (type == 3) {
                this.key = SecretKeyFactory.getInstance(algorithm, rp).generateSecret(keySpec);
            } else {
                throw new IOException(new StringBuilder().append("Key type ").append(type).append(" not recognised!").toString());
            }
        } catch (Throwable e) {
            throw new IOException(new StringBuilder().append("Exception creating key: ").append(e.toString()).toString());
        }
    }

    public EncodedKey(java.security.Key key) {
        this.key = key;
    }
}
