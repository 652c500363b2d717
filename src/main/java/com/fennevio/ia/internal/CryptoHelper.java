/*
 * Provides a single shared CryptoEngine backed by a FIPS JCA provider that is built lazily and
 * kept in one field. It offers RSA block encryption and decryption, PBKDF2 key derivation,
 * SHA512WithRSA signing, Base64 and hex coding, and char/byte conversion. Several methods insert
 * the provider into the global Security list or read from it, so the provider order seen by later
 * JCA lookups depends on which of them has run. The key-based RSA methods build a KeyPair from a
 * single key and pass it to a cipher that processes input block by block.
 */
package com.fennevio.ia.internal;

import com.selroto.cryptocomply.crypto.internal.AsymmetricBlockCipher;
import com.selroto.cryptocomply.jcajce.provider.CryptoComplyFipsProvider;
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

import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.PBEKeySpec;

public final class CryptoHelper extends CryptoEngine {

	/**
	 * Uses the parent class as the logger category, so entries from this class appear under
	 * CryptoEngine's name.
	 */
	private static final AppLogger logger = AppLoggers.getLogger(CryptoEngine.class);

	private static volatile CryptoHelper instance;

	/**
	 * Created on first use by getProviderName, getProvider, deriveKeyHmacSha1 or newSecureRandom
	 * and reused after that, so every caller shares one provider and its SecureRandom.
	 */
	private Provider provider;

	private CryptoHelper() {
	}
	
	/**
	 * Returns the cached instance and creates it only when the field is still null.
	 */
	public static CryptoEngine getInstance() {

		if (instance == null) {
			instance = new CryptoHelper();
		}
		return instance;
	}

	@Override
	public String getProviderName() {

		if (provider == null) {
			provider = new CryptoComplyFipsProvider("C:DEFRND[SHA512];ENABLE{All};", new SecureRandom());
		}

		return provider.getName();
	}

	/*
	 * RSA encrypt with the given key used as a key pair
	 */
	@Override
	public byte[] encryptWithKey(final byte[] plainData, final Key key) {

		// The one key is cast to both RSAPublicKey and PrivateKey, so it must implement both
		// interfaces or a ClassCastException is thrown here.
		byte[] encryptedData = encryptWithRSAKey(plainData, new KeyPair((RSAPublicKey) key, (PrivateKey) key));

		logger.isDebugEnabled();

		return encryptedData;
	}

	@Override
	public Provider getProvider() {

		if (provider == null) {
			provider = new CryptoComplyFipsProvider("C:DEFRND[SHA512];ENABLE{All};", new SecureRandom());
		}

		return provider;
	}

	@Override
	public String getKeyStoreType() {
		return "BCFKS";
	}

	/*
	 * PBKDF2WithHmacSHA256 to generate a 256-bit secret key
	 */
	@Override
	public byte[] deriveKeyHmacSha256(char[] input, byte[] salt, int iterationCount) throws CryptoException {

		try {

			// Requires a provider registered under the name CCJ. Unlike deriveKeyHmacSha1, this
			// method does not insert one itself; without one, NoSuchProviderException becomes a
			// CryptoException.
			SecretKeyFactory factory = SecretKeyFactory.getInstance("PBKDF2withHmacSHA256", "CCJ");

			// The 256 is the key length in bits, so the returned encoded key is 32 bytes.
			KeySpec spec = new PBEKeySpec(input, salt, iterationCount, 256);

			Key key = factory.generateSecret(spec);

			return key.getEncoded();

		} catch (NoSuchAlgorithmException nsae) {
			throw new CryptoException("NoSuchAlgorithmException Generate SecretKey failure", nsae);
		} catch (NoSuchProviderException nse) {
			throw new CryptoException("NoSuchProviderException Generate SecretKey failure", nse);
		} catch (InvalidKeySpecException wkse) {
			throw new CryptoException("InvalidKeySpecException Generate SecretKey failure", wkse);
		}
	}

	/*
	 * PBKDF2WithHmacSHA1 to generate a 256-bit secret key
	 */
	@Override
	public byte[] deriveKeyHmacSha1(byte[] input, byte[] salt, int iterationCount) {
		try {

			if (provider == null) {
				provider = new CryptoComplyFipsProvider("C:DEFRND[SHA512];ENABLE{All};", new SecureRandom());
			}

			// Makes this provider the highest priority. If it is already installed,
			// insertProviderAt returns -1 and leaves its position as it is.
			Security.insertProviderAt(provider, 1);

			try {
				SecretKeyFactory factory = SecretKeyFactory.getInstance("PBKDF2withHmacSHA1", "CCJ");

				KeySpec spec = new PBEKeySpec(toCharArray(input), salt, iterationCount, 256);

				Key key = factory.generateSecret(spec);

				return key.getEncoded();

			} catch (NoSuchProviderException | InvalidKeySpecException | NoSuchAlgorithmException wse) {
				throw new CryptoException("Generate SecretKey failure", wse);
			}

		} catch (Throwable undeclared) {
			// The CryptoException from the inner catch, and any other throwable, leaves unchecked
			// through sneakyThrow, because the signature declares no checked exception.
			throw sneakyThrow(undeclared);
		}
	}

	private static char[] toCharArray(byte[] bytes) {

		int count = bytes.length;
		char[] chars = new char[count];
		for (int i = 0; i != chars.length; i++) {
			chars[i] = (char) (bytes[i]);
		}

		return chars;
	}

	/*
	 * Creates a SecureRandom while the FIPS provider is installed first
	 */
	@Override
	public SecureRandom newSecureRandom() {

		if (provider == null) {
			provider = new CryptoComplyFipsProvider("C:DEFRND[SHA512];ENABLE{All};", new SecureRandom());
		}

		// With the provider first, the following no-argument SecureRandom takes its algorithm from
		// it.
		Security.insertProviderAt(provider, 1);

		SecureRandom secureRandom = new SecureRandom();

		// Removes the provider by name and appends it at the end of the list, so later unqualified
		// lookups prefer other providers again while this SecureRandom keeps its source.
		Security.removeProvider(getProviderName());

		if (provider == null) {
			provider = new CryptoComplyFipsProvider("C:DEFRND[SHA512];ENABLE{All};", new SecureRandom());
		}

		Security.addProvider(provider);

		return secureRandom;
	}

	/*
	 * RSA encrypt of a single block with the key pair
	 */
	@Override
	public byte[] encryptWithKeyPair(KeyPair keyPair, byte[] secret) {

		RsaOaepCipher.KeyHolder parameters = new RsaOaepCipher.KeyHolder();

		if (keyPair == null) {
			throw new NullPointerException("RSA key pair cannot be null");
		}

		parameters.keyPair = keyPair;
		if (parameters.keyPair == null) {
			throw new IllegalStateException("RSA key pair is required");
		}

		AsymmetricBlockCipher rsa = new RsaOaepCipher(parameters.keyPair, (byte) 0);

		// true selects encryption mode.
		rsa.init(true, null);

		// The whole secret goes through one processBlock call with no chunking, so it must fit the
		// cipher's input block size, unlike the multi-block path in encryptWithRSAKey.
		byte[] decryptedData = rsa.processBlock(secret, 0, secret.length);

		return decryptedData;
	}

	/*
	 * Signs data with SHA512WithRSA
	 */
	@Override
	public byte[] sign(byte[] plainData, KeyPair keyPair) throws CryptoException {

		try {

			// With no provider named, JCA picks the highest-priority provider that supports
			// SHA512WithRSA, which depends on the current Security order.
			Signature hmacSha512 = Signature.getInstance("SHA512WithRSA");
			PrivateKey privateKey = keyPair.getPrivate();
			hmacSha512.initSign(privateKey);
			hmacSha512.update(plainData);
			return hmacSha512.sign();

		} catch (Throwable e) {
			// Every failure, including a null keyPair, becomes this CryptoException, and the
			// original exception is not attached as its cause.
			throw new CryptoException("signature failed");
		}
	}

	/*
	 * Hex Encoding
	 */
	@Override
	public byte[] hexEncode(byte[] plainData) {

		return Hex.encode(plainData);
	}

	/*
	 * Base64 Encoding
	 */
	@Override
	public byte[] base64Encode(byte[] plainData) {

		return Base64.encode(plainData);
	}

	/*
	 * Base64 Decoding
	 */
	@Override
	public byte[] base64Decode(byte[] input) {

		return Base64.decode(input);
	}

	@Override
	public byte[] toByteArray(char[] input) {

		int count = input.length;
		byte[] bytes = new byte[count];
		for (int i = 0; i != bytes.length; i++) {
			bytes[i] = (byte) (input[i]);
		}

		return bytes;
	}

	/*
	 * RSA decrypt with the given key used as a key pair
	 */
	@Override
	public byte[] decryptWithKey(byte[] encryptedData, Key key) {

		try {
			// Has the same both-interfaces cast requirement as encryptWithKey. A
			// GeneralSecurityException from decryptWithRsa is rethrown unchecked.
			byte[] decryptedData = decryptWithRsa(encryptedData, new KeyPair((RSAPublicKey) key, (PrivateKey) key));

			return decryptedData;
		} catch (Throwable undeclared) {
			throw sneakyThrow(undeclared);
		}
	}


	/*
	 * To encrypt data using crypto API RSA
	 */
	private byte[] encryptWithRSAKey(byte[] data, final KeyPair rsaKeyPair) {

		RsaOaepCipher.KeyHolder parameters = new RsaOaepCipher.KeyHolder();
		parameters.keyPair = rsaKeyPair;
		if (parameters.keyPair == null) {
			throw new IllegalStateException("RSA key pair is required");
		}

		AsymmetricBlockCipher rsa = new RsaOaepCipher(parameters.keyPair, (byte) 0);

		rsa.init(true, null);

		// If the cipher reports 0, the block size comes from the encoded public key length. A
		// 294-byte encoding gives 294/8 - 11 = 36 - 11 = 25.
		int blockSize = rsa.getInputBlockSize();
		if (blockSize == 0) {
			blockSize = rsaKeyPair.getPublic().getEncoded().length / 8 - 11;
		}
		int outSize = rsa.getOutputBlockSize();

		int outOff = 0;

		int rest = data.length % blockSize;

		// Example: 100 input bytes with block size 30 give rest 10 and nBlocks 3 + 1 = 4, so
		// outBuf holds 4 * outSize bytes.
		int nBlocks = data.length / blockSize + (rest == 0 ? 0 : 1);

		byte[] outBuf = new byte[nBlocks * outSize];

		for (int i = 0; i < data.length / blockSize; i++) {
			final byte[] out = rsa.processBlock(data, outOff, blockSize);
			// Copies exactly outSize bytes, so each processBlock result must be at least that long
			// or arraycopy throws.
			System.arraycopy(out, 0, outBuf, i * outSize, outSize);
			// Lets clean
			Arrays.fill(out, (byte) 0);
			outOff += blockSize;
		}

		if (rest > 0) {
			// Last block
			byte[] out = rsa.processBlock(data, outOff, rest);
			System.arraycopy(out, 0, outBuf, (nBlocks - 1) * outSize, outSize);
			// Lets clean
			Arrays.fill(out, (byte) 0);
		}

		return outBuf;
	}

	/*
	 * To decrypt data using crypto API RSA
	 */
	private byte[] decryptWithRsa(byte[] encrypted, final KeyPair rsaKeyPair) throws GeneralSecurityException {

		RsaOaepCipher.KeyHolder parameters = new RsaOaepCipher.KeyHolder();
		parameters.keyPair = rsaKeyPair;
		if (parameters.keyPair == null) {
			throw new IllegalStateException("RSA key pair is required");
		}

		AsymmetricBlockCipher rsa = new RsaOaepCipher(parameters.keyPair, (byte) 0);

		// false selects decryption mode.
		rsa.init(false, null);

		int blockSize = rsa.getInputBlockSize();
		if (blockSize == 0) {
			// The fallback needs the private key to implement RSAKey. A 2048-bit modulus gives
			// blocks of 256 bytes.
			RSAKey key = (RSAKey) rsaKeyPair.getPrivate();
			blockSize = key.getModulus().bitLength() / 8;
		}

		// Integer division drops a trailing partial block. For example, 600 bytes with 256-byte
		// blocks give 2 blocks, and the last 88 bytes are not read.
		int numberOfBlocks = encrypted.length / blockSize;

		try {
			ByteArrayOutputStream stream = new ByteArrayOutputStream(encrypted.length);

			for (int block = 0; block < numberOfBlocks; block++) {
				byte[] decryptedBlock = rsa.processBlock(encrypted, block * blockSize, blockSize);
				stream.write(decryptedBlock);
			}

			return stream.toByteArray();

		} catch (Throwable exception) {
			// Wraps any failure, which decryptWithKey then rethrows unchecked.
			throw new GeneralSecurityException("Cannot decrypt", exception);
		}
	}

	// Rethrows a checked exception without declaring it
	@SuppressWarnings("unchecked")
	private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
		// The cast to T is erased at runtime, so a checked throwable propagates without a
		// declaration. The RuntimeException return type only lets callers write throw
		// sneakyThrow(e).
		throw (T) thrown;
	}

}
