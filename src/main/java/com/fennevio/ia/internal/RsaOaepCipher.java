/*
 * Adapts a JCE RSA cipher with OAEP (SHA-1, MGF1) padding to AsymmetricBlockCipher. The
 * constructor fetches the cipher and takes both keys from a KeyPair. init picks encryption with
 * the public key or decryption with the private key, and processBlock runs each block as one
 * doFinal. Block sizes come from the public modulus and the mode flag, so init should precede the
 * size queries.
 */
package com.fennevio.ia.internal;

import com.selroto.cryptocomply.crypto.internal.AsymmetricBlockCipher;
import org.bouncycastle.crypto.CipherParameters;
import com.selroto.cryptocomply.crypto.internal.InvalidCipherTextException;

import java.security.InvalidKeyException;
import java.security.KeyPair;
import java.security.PrivateKey;
import java.security.interfaces.RSAPublicKey;

import javax.crypto.BadPaddingException;
import javax.crypto.Cipher;
import javax.crypto.IllegalBlockSizeException;

/**
 * Asymmetric block cipher backed by the JCE RSA/OAEP cipher.
 */
public final class RsaOaepCipher implements AsymmetricBlockCipher {
    private Cipher cipher;
    private boolean encrypting;

    private RSAPublicKey publicKey;
    private PrivateKey privateKey;

    public RsaOaepCipher(final KeyPair keyPair, byte marker)
    {
        this(keyPair);
    }

    private RsaOaepCipher(final KeyPair keyPair)
    {
        try {
            cipher = Cipher.getInstance("RSA/NONE/OAEPWithSHA-1AndMGF1Padding");
            publicKey = (RSAPublicKey) keyPair.getPublic();
            privateKey = keyPair.getPrivate();
        } catch (Throwable err) {
            // Any failure, such as an unavailable transformation or a ClassCastException for a
            // non-RSA public key, leaves through rethrow without wrapping.
            throw rethrow(err);
        }
    }

    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }

    @Override
    public int getInputBlockSize() {
        // Modulus length in whole bytes: 2048 bits gives (2048 + 7) / 8 = 256, so encrypting
        // accepts 214 bytes (OAEP with SHA-1 takes 42) and decrypting 256.
        int size = (this.publicKey.getModulus().bitLength() + 7) / 8;
        return this.encrypting ? size - 42 : size;
    }

    @Override
    public int getOutputBlockSize() {
        int size = (this.publicKey.getModulus().bitLength() + 7) / 8;
        // For a 2048-bit key this reports 256 bytes when encrypting and 255 when decrypting.
        return this.encrypting ? size : size - 1;
    }

    @Override
    public void init(boolean encrypt, CipherParameters params) {
        // Keys come from the constructor's pair; params is not read.
        try {
            this.encrypting = encrypt;
            if (encrypt) cipher.init(Cipher.ENCRYPT_MODE, publicKey);
            else cipher.init(Cipher.DECRYPT_MODE, privateKey);
        } catch (InvalidKeyException keyError) {
            throw new IllegalArgumentException(keyError.getMessage(), keyError);
        }
    }

    @Override
    public byte[] processBlock(byte[] in, int inOff, int len) {
        try {
            // doFinal handles the whole slice and returns the cipher to its initialized mode, so
            // successive calls each perform one complete RSA operation.
            return cipher.doFinal(in, inOff, len);
        } catch (IllegalBlockSizeException e) {
            throw new InvalidCipherTextException("Illegal block size: " + e.getMessage());
        } catch (BadPaddingException e) {
            throw new InvalidCipherTextException("Bad padding: " + e.getMessage());
        }
    }

    public static final class KeyHolder {
        public KeyPair keyPair = null;
    }
}
