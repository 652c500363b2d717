/*
 * Implements CryptoEngine on Bouncy Castle: RSA encryption and decryption through an RsaOaepCipher
 * engine, SHA512withRSA signing, PBKDF2 key derivation with HMAC-SHA1 and HMAC-SHA256, hex and
 * Base64 encoding, and provider, keystore-type and SecureRandom lookups. Callers get one instance
 * from getInstance, created on first use. The methods keep no instance state; each call builds its
 * own cipher, generator, factory or signature, so they can be called in any order. The RSA methods
 * either split data into cipher-sized blocks or pass it as one block. Decryption, signing and the
 * SHA-256 derivation report failures as checked exceptions.
 */
package com.fennevio.ia.internal;

import com.selroto.cryptocomply.crypto.internal.AsymmetricBlockCipher;
import org.bouncycastle.crypto.generators.PKCS5S2ParametersGenerator;
import org.bouncycastle.crypto.params.KeyParameter;
import org.bouncycastle.jce.provider.BouncyCastleProvider;
import org.bouncycastle.util.encoders.Base64;
import org.bouncycastle.util.encoders.Hex;

import java.io.ByteArrayOutputStream;
import java.security.GeneralSecurityException;
import java.security.Key;
import java.security.KeyPair;
import java.security.NoSuchAlgorithmException;
import java.security.NoSuchProviderException;
import java.security.PrivateKey;
import java.security.Provider;
import java.security.SecureRandom;
import java.security.Security;
import java.security.Signature;
import java.security.interfaces.RSAKey;
import java.security.interfaces.RSAPublicKey;
import java.security.spec.InvalidKeySpecException;
import java.security.spec.KeySpec;
import java.util.Arrays;

import javax.crypto.SecretKey;
import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.PBEKeySpec;

import lombok.SneakyThrows;

public final class ActivCastleCrypto extends CryptoEngine {

    private static volatile ActivCastleCrypto instance;
    private static final AppLogger LOG = AppLoggers.getLogger(CryptoProvider.class);

    /**
     * Creates the instance on the first call and returns the stored object afterwards.
     */
    public static CryptoEngine getInstance() {
        if (instance == null) {
            instance = new ActivCastleCrypto();
        }

        return instance;
    }

    /**
     * Private, so getInstance is the only way to obtain an instance.
     */
    private ActivCastleCrypto() {
    }

    @Override
    @SneakyThrows
    public final byte[] decryptWithKey(final byte[] data, final Key key) {

        KeyPair keyPair = new KeyPair((RSAPublicKey) key, (PrivateKey) key);

        final RsaOaepCipher.KeyHolder builder = new RsaOaepCipher.KeyHolder();
        builder.keyPair = keyPair;
        if (builder.keyPair == null) {
            throw new IllegalStateException("RSA key pair is required");
        }
        final AsymmetricBlockCipher engineDecryptor
                = (AsymmetricBlockCipher) new RsaOaepCipher(builder.keyPair, (byte) 0);
        // false selects the decrypting direction, the counterpart of init(true, ...) in the
        // encrypting methods.
        engineDecryptor.init(false, null);
        // Uses the engine's input block size, or the modulus length in bytes if that reports 0;
        // for example, a 2048-bit modulus gives 2048 / 8 = 256.
        final int blockSize
                = engineDecryptor.getInputBlockSize() == 0 ? ((RSAKey) key).getModulus().bitLength() / 8
                : engineDecryptor.getInputBlockSize();
        // Counts whole ciphertext blocks: 512 bytes with 256-byte blocks gives 2. Integer division
        // means only whole blocks are decrypted.
        final int sublen = data.length / blockSize;
        try {
            final ByteArrayOutputStream baos = new ByteArrayOutputStream(data.length);
            for (int i = 0; i < sublen; i++) {
                // Decrypts each block on its own and appends it in order, so the result is the
                // plaintext blocks joined together.
                baos.write(engineDecryptor.processBlock(data, i * blockSize, blockSize));
            }
            return baos.toByteArray();
        } catch (final Throwable e) {
            throw new GeneralSecurityException("Cannot decrypt", e);
        }

    }

    @Override
    public final byte[] encryptWithKey(final byte[] data, final Key key) {


        KeyPair keyPair = new KeyPair((RSAPublicKey) key, (PrivateKey) key);

        final RsaOaepCipher.KeyHolder builder = new RsaOaepCipher.KeyHolder();
        builder.keyPair = keyPair;
        if (builder.keyPair == null) {
            throw new IllegalStateException("RSA key pair is required");
        }
        final AsymmetricBlockCipher engineEncryptor
                = (AsymmetricBlockCipher) new RsaOaepCipher(builder.keyPair, (byte) 0);
        // true selects the encrypting direction.
        engineEncryptor.init(true, null);

        final int blockSize
                = engineEncryptor.getInputBlockSize() == 0 ? key.getEncoded().length / 8 - 11
                : engineEncryptor.getInputBlockSize();
        // Each chunk's ciphertext takes one output block, so offsets in the result are multiples
        // of this size, not of the input chunk size.
        final int relocatedBlockSize = engineEncryptor.getOutputBlockSize();

        // Worked example: 250 bytes with 100-byte chunks gives times = 2, remain = 50 and len = 3.
        // With 128-byte output blocks the result holds 3 * 128 = 384 bytes.
        final int times = data.length / blockSize;
        final int remain = data.length % blockSize;
        final int len = remain == 0 ? times : times + 1;
        final byte[] relocatedEncryptedData = new byte[len * relocatedBlockSize];

        byte[] encryptedData = null;

        for (int i = 0; i < times; i++) {
            encryptedData
                    = engineEncryptor.processBlock(data, i * blockSize, blockSize);
            // Copies exactly one output block, so processBlock must return at least
            // relocatedBlockSize bytes.
            System.arraycopy(encryptedData, 0,
                    relocatedEncryptedData, i * relocatedBlockSize, relocatedBlockSize);
            // Zeroes the temporary ciphertext once it has been copied into the result.
            Arrays.fill(encryptedData, (byte) 0);
        }

        // A final short chunk of remain bytes is encrypted into its own full output block at the
        // end.
        if (remain > 0) {
            encryptedData
                    = engineEncryptor.processBlock(data, blockSize * times, remain);
            System.arraycopy(encryptedData, 0,
                    relocatedEncryptedData, times * relocatedBlockSize, relocatedBlockSize);
            Arrays.fill(encryptedData, (byte) 0);
        }

        LOG.isDebugEnabled();
        return relocatedEncryptedData;

    }

    @Override
    public final String getProviderName() {
        // Builds a throwaway provider only to read its name, "BC".
        return new BouncyCastleProvider().getName();
    }

    @Override
    public final byte[] deriveKeyHmacSha1(final byte[] password, final byte[] salt, final int itr) {

        // Registers Bouncy Castle at the highest priority. If a provider of that name is already
        // installed, the call leaves the list unchanged.
        Security.insertProviderAt(new BouncyCastleProvider(), 1);
        // The generator's default digest is SHA-1, which gives the PBKDF2 with HMAC-SHA1 that this
        // method exposes.
        final PKCS5S2ParametersGenerator generator = new PKCS5S2ParametersGenerator();
        generator.init(password, salt, itr);
        // 256 is a key length in bits, so the returned key is 32 bytes.
        return ((KeyParameter) generator.generateDerivedParameters(256)).getKey();
    }

    @Override
    public final byte[] encryptWithKeyPair(final KeyPair keyPair, final byte[] data) {

        final RsaOaepCipher.KeyHolder builder = new RsaOaepCipher.KeyHolder();
        // A null pair fails here with an explicit message, before any cipher is built.
        if (keyPair == null) {
            throw new NullPointerException("RSA key pair cannot be null");
        }
        builder.keyPair = keyPair;
        if (builder.keyPair == null) {
            throw new IllegalStateException("RSA key pair is required");
        }
        final AsymmetricBlockCipher engine =
                (AsymmetricBlockCipher) new RsaOaepCipher(builder.keyPair, (byte) 0);
        engine.init(true, null);

        // One processBlock call with no chunking, so data must fit within the engine's input block
        // size.
        final byte[] out = engine.processBlock(data, 0, data.length);
        return out;
    }

    @Override
    public final byte[] sign(final byte[] data, final KeyPair keyPair)
            throws CryptoException {
        try {
            // Looks the algorithm up by name among the installed JCA providers; the pair's private
            // key does the signing.
            final Signature signature = Signature.getInstance("SHA512WithRSA");
            signature.initSign(keyPair.getPrivate());
            signature.update(data);
            return signature.sign();
        } catch (final Throwable e) {
            throw new CryptoException("signature failed");
        }

    }

    @Override
    public final byte[] hexEncode(final byte[] hash) {
        // Returns lowercase hex characters as ASCII bytes, two for each input byte.
        return Hex.encode(hash);
    }

    @Override
    public final SecureRandom newSecureRandom() {
        // Returns a new platform-default SecureRandom on every call, not tied to Bouncy Castle.
        return new SecureRandom();
    }

    @Override
    public final String getKeyStoreType() {
        // Names a keystore type that Bouncy Castle registers.
        return "UBER";
    }

    @Override
    public final Provider getProvider() {
        // Creates a new provider object on each call; it is not registered with Security here.
        return new BouncyCastleProvider();
    }

    @Override
    public final byte[] deriveKeyHmacSha256(final char[] password, final byte[] salt, final int iterations)
            throws CryptoException {

        try {
            // Looks the algorithm up under the provider named by the inherited PROVIDER constant,
            // so that provider must be installed or NoSuchProviderException results.
            final SecretKeyFactory factory = SecretKeyFactory.getInstance(
                    "PBKDF2withHmacSHA256", PROVIDER);
            // 256 is the derived key length in bits, so getEncoded returns 32 bytes.
            final KeySpec spec = new PBEKeySpec(password, salt, iterations, 256);
            final SecretKey secret = factory.generateSecret(spec);
            return secret.getEncoded();
        } catch (final NoSuchAlgorithmException e) {
            throw new CryptoException("NoSuchAlgorithmException Generate SecretKey failure", e);
        } catch (final NoSuchProviderException e) {
            throw new CryptoException("NoSuchProviderException Generate SecretKey failure", e);
        } catch (final InvalidKeySpecException e) {
            throw new CryptoException("InvalidKeySpecException Generate SecretKey failure", e);
        }

    }

    @Override
    public final byte[] base64Encode(final byte[] data) {
        // Returns the Base64 text as ASCII bytes.
        return Base64.encode(data);
    }

    @Override
    public final byte[] base64Decode(final byte[] data) {
        // Takes Base64 given as ASCII bytes and returns the decoded bytes.
        return Base64.decode(data);
    }

    @Override
    public final byte[] toByteArray(final char[] password) {
        // Converts each char to one byte with no terminator, the PKCS#5 password encoding;
        // characters outside ASCII lose their high bits.
        return PKCS5S2ParametersGenerator.PKCS5PasswordToBytes(password);
    }
}
