/*
 * Encrypts and decrypts byte arrays, and wraps keys, under an AES key derived from a user password
 * and a salt. The key is derived on the first getKey call with deriveKeyHmacSha1, using the
 * CryptoPolicy's iteration count or 10000, and is then cached in the key field. Every encrypt and
 * decrypt path, including the list forms, goes through encryptWithPolicy or decryptWithPolicy.
 * These take the transformation from the policy or fall back to AES/GCM/NoPadding, and for AES
 * they put a 16-byte IV before the cipher text. A BadPaddingException while decrypting becomes an
 * AuthenticationException; other failures become an InternalException.
 */
package com.fennevio.ia.internal;

import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.security.InvalidAlgorithmParameterException;
import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;
import java.security.NoSuchProviderException;
import java.security.PrivateKey;
import java.security.PublicKey;
import java.util.ArrayList;
import java.util.Arrays;

import com.fennevio.ia.service.exception.AuthenticationException;
import com.fennevio.ia.service.exception.InvalidParameterException;

import javax.crypto.BadPaddingException;
import javax.crypto.Cipher;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.KeyGenerator;
import javax.crypto.NoSuchPaddingException;
import javax.crypto.spec.GCMParameterSpec;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

import lombok.SneakyThrows;

public class PasswordCryptoProvider extends InternalProtectionContext {
	private static final AppLogger LOGGER = AppLoggers.getLogger(PasswordCryptoProvider.class);

	/**
	 * The superclass gets an empty char array. This object keeps its own copy of the password, so
	 * the caller clearing its array has no effect here, while the salt array is kept as given. The
	 * password or salt is rejected when getKeyFramePosition.isEmptyValue reports it empty.
	 */
	public PasswordCryptoProvider(ProtectionPolicy policy, byte[] Salt, char[] password) throws InvalidParameterException, InternalException {
		super(policy, new char[0]);
		this.salt = Salt;
		this.password = Arrays.copyOf(password, password.length);
		if (getKeyFramePosition.isEmptyValue(this.password))
			throw new InvalidParameterException("Policy requires user password", "password");
		if (getKeyFramePosition.isEmptyValue(this.salt))
			throw new InternalException("PKCS#5 Salt has not been initialized");
	}

	@Override
	public void destroy() {
		super.destroy();
		// Overwrites the private copy with zero chars so the password text does not stay in memory
		// after destroy.
		if (!getKeyFramePosition.isEmptyValue(this.password))
			java.util.Arrays.fill(this.password, (char)0);
	}
	
	@Override
	public java.security.Key wrapKey(java.security.Key plainKey) throws InternalException {
		try {
			EncodedKey wrapKey = new EncodedKey(plainKey);
			byte[] pt = wrapKey.key.getEncoded();
			ByteArrayOutputStream osBuff = new ByteArrayOutputStream();
			// Record layout: an int key type (the Cipher PRIVATE_KEY, PUBLIC_KEY or SECRET_KEY
			// constant), then the provider, format and algorithm as modified-UTF strings, then the
			// encoded length and the encoded bytes.
			DataOutputStream outPkcs5WrappedKey = new DataOutputStream(osBuff);
			outPkcs5WrappedKey.writeInt(wrapKey.key instanceof PrivateKey ? Cipher.PRIVATE_KEY : (wrapKey.key instanceof PublicKey) ? Cipher.PUBLIC_KEY : Cipher.SECRET_KEY);
			outPkcs5WrappedKey.writeUTF(CryptoEngine.PROVIDER);
			outPkcs5WrappedKey.writeUTF(wrapKey.key.getFormat());
			outPkcs5WrappedKey.writeUTF(wrapKey.key.getAlgorithm());
			outPkcs5WrappedKey.writeInt(pt.length);
			outPkcs5WrappedKey.write(pt);
			outPkcs5WrappedKey.close();
			pt = osBuff.toByteArray();
			// The whole record is encrypted under the password key, and the SecretKeySpec labelled
			// AES only carries those cipher bytes.
			pt = encrypt(pt);
			java.security.Key key = new SecretKeySpec(pt, "AES");
			return key;
		} catch (Throwable e) {
			throw new InternalException("Encryption failure", e);
		}
	}

	/**
	 * SneakyThrows lets the checked AuthenticationException and InternalException leave this
	 * method without a throws clause.
	 */
	@Override
	@SneakyThrows
	public java.security.Key unwrapKey(java.security.Key wrappedKey) {
		try {
			byte[] pt = decrypt(wrappedKey.getEncoded());
			// EncodedKey parses the record that wrapKey wrote back into a key. An
			// AuthenticationException is rethrown unchanged so that callers can tell a wrong
			// password apart from other failures.
			return new EncodedKey(pt).key;
		} catch (AuthenticationException e) {
			throw e;
		} catch (Throwable e) {
			throw new InternalException("Decryption failure", e);
		}
	}

	@Override
	public ArrayList<byte[]> encryptAll(ArrayList<byte[]> plainDataList) throws InternalException {
		return encryptList(plainDataList);
	}

	
	@Override
	public byte[] decrypt(byte[] encryptedData) throws AuthenticationException, InternalException {

		byte[] plainData = null;
		
		try {

			java.security.Key key = getKey();
			// A wrong password gives a different derived key, and the cipher then reports
			// BadPaddingException. In GCM the tag check throws AEADBadTagException, which is a
			// subclass and is caught the same way.
			plainData = decryptWithPolicy(encryptedData, key);
			
		} catch (BadPaddingException e) {
			throw new AuthenticationException("Invalid password given");
		}  catch (Throwable e) {
			throw new InternalException("Decryption failure", e);
		}

		return plainData;
	}

	@Override
	public byte[] encrypt(byte[] plainData) throws InternalException {

		try {

			java.security.Key key = getKey();
			return encryptWithPolicy(plainData, key);

		} catch (Throwable e) {
			throw new InternalException("Encryption failure", e);
		}
	}
	

	public final ArrayList<byte[]> encryptList(ArrayList<byte[]> plainDataList) throws InternalException {

		ArrayList<byte[]> encryptedDataList = new ArrayList<byte[]>();
		
		try {

			// The key is fetched once for the whole list. A null entry stays null at the same
			// index, so output index i matches input index i. Any failure throws without returning
			// a partial list.
			java.security.Key key = getKey();
			
			for (byte[] pt : plainDataList) {
				pt = (pt==null) ? null : encryptWithPolicy(pt, key);
				encryptedDataList.add(pt);
			}
			
		} catch (Throwable e) {
			throw new InternalException("Encryption failure", e);
		}

		return encryptedDataList;
	}

	
	@Override
	public ArrayList<byte[]> decryptAll(ArrayList<byte[]> encryptedDataList) throws AuthenticationException, InternalException {
		return decryptList(encryptedDataList);
	}

	public final ArrayList<byte[]> decryptList(ArrayList<byte[]> encryptedDataList) throws AuthenticationException, InternalException {

		ArrayList<byte[]> plainDataList = new ArrayList<byte[]>();
		
		try {

			// Same index-preserving walk as encryptList. One entry that fails authentication fails
			// the whole list with an AuthenticationException.
			java.security.Key key = getKey();
			
			for (byte[] pt : encryptedDataList) {
				pt = (pt==null) ? null : decryptWithPolicy(pt, key);
				plainDataList.add(pt);
			}
			
		} catch (BadPaddingException e) {
			throw new AuthenticationException("Invalid password given");
		}  catch (Throwable e) {
			throw new InternalException("Decryption failure", e);
		}

		return plainDataList;
	}


	
	@Override
	public char[] getPassword() {
		// Returns a copy, so callers can neither change nor clear the stored password.
		return java.util.Arrays.copyOf(this.password, this.password.length);
	}


	/**
	 * Encrypts a plain-text message.
	 * <p>
	 * RSA keys are handled by the crypto engine. For AES the transformation
	 * selects the cryptographic operation mode. For the CBC family, the
	 * returned byte array is the initialization vector(IV)followed by the
	 * cipher text. For GCM, the IV is 16 random bytes placed before the
	 * cipher text, without any Padding.
	 *
	 * @param plainText
	 *            the cleartext to be encrypted
	 * @param key
	 *            the cipher key
	 * @param transformation
	 *            the transformation string used to determine the cipher
	 *            algorithm and the operation mode
	 * @return a byte array containing the IV followed by the cipher text, or
	 *         null if the transformation is not supported
	 */
	protected final byte[] encrypt(byte[] plainText, java.security.Key key, String transformation) {
		if(LOGGER.isDebugEnabled()) {
			key.getFormat();
		}
		byte[] encryptedText = null;

		try {
			// RSA keys ignore the transformation and go to CryptoEngine. Any other key uses the
			// transformation, matched case-insensitively.
			if(key.getAlgorithm().equalsIgnoreCase("RSA"))
				encryptedText = CryptoEngine.getInstance().encryptWithKey(plainText, key);
			else if (transformation.equalsIgnoreCase("AES/CBC/PKCS5Padding") || transformation.equalsIgnoreCase("AES/CBC/NoPadding")) {
				Cipher aesCipher = Cipher.getInstance(transformation, CryptoEngine.PROVIDER);
				// No IV is passed, so the cipher makes its own. getIV reads it back so it can be
				// stored in front of the cipher text, for example 20 plain bytes with PKCS5Padding
				// give 16 IV bytes plus 32 cipher bytes, 48 in total.
				aesCipher.init(Cipher.ENCRYPT_MODE, key);
				byte[] iv = aesCipher.getIV();
				byte[] b = aesCipher.doFinal(plainText);
				encryptedText = new byte[iv.length + b.length];
				System.arraycopy(iv, 0, encryptedText, 0, iv.length);
				System.arraycopy(b, 0, encryptedText, iv.length, b.length);
			} else if (transformation.equalsIgnoreCase("AES/GCM/NoPadding")) {
				Cipher aesCipher = Cipher.getInstance(transformation, CryptoEngine.PROVIDER);
				byte[] iv = new byte[16];
				// A fresh random IV is made on every call because GCM must not reuse an IV under
				// the same key.
				RandomProvider.getInstance().getSecureRandom().nextBytes(iv);
				// 128 is the tag length in bits, and doFinal appends the 16-byte tag, so 20 plain
				// bytes give 16 + 20 + 16 = 52 output bytes.
				GCMParameterSpec gcmPara = new GCMParameterSpec(128, iv);
				aesCipher.init(Cipher.ENCRYPT_MODE, key, gcmPara);
				byte[] encryptedSecret = aesCipher.doFinal(plainText);
				encryptedText = new byte[16 + encryptedSecret.length];
				System.arraycopy(iv, 0, encryptedText, 0, 16);
				System.arraycopy(encryptedSecret, 0, encryptedText, 16, encryptedSecret.length);

			}
			if(LOGGER.isDebugEnabled()) {
			}
		} catch (Throwable e) {
			// Checked JCE exceptions are rethrown unchecked, and an unmatched transformation
			// returns null.
			throw new IllegalStateException("Encryption failure", e);
		}
		return encryptedText;
	}

	/**
	 * Decrypts a cryptogram.
	 * <p>
	 * RSA keys are handled by the crypto engine. For AES the transformation
	 * selects the cryptographic operation mode. For the CBC family and for
	 * GCM, the expected byte array is the 16 byte initialization vector(IV)
	 * followed by the cipher text.
	 *
	 * @param encryptedData
	 *            a single byte array that contains the IV and the cipher text
	 * @param key
	 *            the cipher key
	 * @param transformation
	 *            the transformation string used to determine the cipher
	 *            algorithm and the operation mode
	 * @return a byte array containing the decrypted cleartext, or null if the
	 *         transformation is not supported
	 * @throws InvalidAlgorithmParameterException
	 * @throws InvalidKeyException
	 * @throws NoSuchAlgorithmException
	 * @throws NoSuchProviderException
	 * @throws BadPaddingException
	 * @throws IllegalBlockSizeException
	 * @throws NoSuchPaddingException
	 */
	protected static byte[] decrypt(byte[] encryptedData, java.security.Key key, String transformation) throws InvalidAlgorithmParameterException,
			InvalidKeyException, NoSuchAlgorithmException, NoSuchProviderException, BadPaddingException, IllegalBlockSizeException,
			NoSuchPaddingException {
		if(LOGGER.isDebugEnabled()) {
			key.getFormat();
		}
		byte[] plainText = null;

		if(key.getAlgorithm().equalsIgnoreCase("RSA"))
			plainText = CryptoEngine.getInstance().decryptWithKey(encryptedData, key);
		
		else if (transformation.equalsIgnoreCase("AES/CBC/PKCS5Padding") || transformation.equalsIgnoreCase("AES/CBC/NoPadding")) {
			byte[] iv = new byte[16];
			// The first 16 bytes are taken as the IV and the rest as cipher text. Input shorter
			// than 16 bytes makes the length negative and throws NegativeArraySizeException.
			byte[] encryptedText = new byte[encryptedData.length - 16];
			System.arraycopy(encryptedData, 0, iv, 0, 16);
			System.arraycopy(encryptedData, 16, encryptedText, 0, encryptedText.length);
			Cipher aesCipher = Cipher.getInstance(transformation, CryptoEngine.PROVIDER);
			aesCipher.init(Cipher.DECRYPT_MODE, key, new IvParameterSpec(iv));
			plainText = aesCipher.doFinal(encryptedText);
		} else if (transformation.equalsIgnoreCase("AES/GCM/NoPadding")) {
			byte[] iv = new byte[16];
			byte[] encryptedText = new byte[encryptedData.length - 16];
			System.arraycopy(encryptedData, 0, iv, 0, 16);
			System.arraycopy(encryptedData, 16, encryptedText, 0, encryptedText.length);
			Cipher aesCipher = Cipher.getInstance(transformation, CryptoEngine.PROVIDER);
			// The tag length must be the same 128 used in encrypt. doFinal checks the tag and
			// throws AEADBadTagException when the key or the data does not match.
			aesCipher.init(Cipher.DECRYPT_MODE, key, new GCMParameterSpec(128, iv));
			plainText = aesCipher.doFinal(encryptedText);
		}
		if(LOGGER.isDebugEnabled()) {
		}
		return plainText;
	}

	public static java.security.Key generateKey() throws InternalException, NoSuchAlgorithmException, NoSuchProviderException {

		KeyGenerator keyGen = KeyGenerator.getInstance("AES", CryptoEngine.PROVIDER);
		// Makes a 256-bit AES key from the shared SecureRandom, with no link to the password or
		// the salt.
		keyGen.init(256, RandomProvider.getInstance().getSecureRandom());

		return keyGen.generateKey();
	}
	
	protected final byte[] encryptWithPolicy(byte[] plainText, java.security.Key key) {
		// The fallback must stay the same as in decryptWithPolicy, or data encrypted without a
		// CryptoPolicy could not be decrypted.
		return encrypt(plainText, key, (policy instanceof CryptoPolicy) ? ((CryptoPolicy)policy).getTransformation() : "AES/GCM/NoPadding");
	}

	protected final byte[] decryptWithPolicy(byte[] encryptedData, java.security.Key key) throws InvalidAlgorithmParameterException, InvalidKeyException, NoSuchAlgorithmException,
	NoSuchProviderException, BadPaddingException, IllegalBlockSizeException, NoSuchPaddingException {
		return decrypt(encryptedData, key, (policy instanceof CryptoPolicy) ? ((CryptoPolicy)policy).getTransformation() : "AES/GCM/NoPadding");
	}
	
	protected final java.security.Key getKey() {
		// Once cached, the key is not derived again, so later changes to password or salt do not
		// change it.
		if (key==null) {
			// derive the key lazily from the password and the salt
			key = deriveKey(CryptoEngine.getInstance().toByteArray(password), salt);
		}
		return key;
	}

	protected final java.security.Key deriveKey(byte[] pwd, byte[] salt) {
		AppLogger LOGGER = PasswordCryptoProvider.LOGGER;
		LOGGER.isDebugEnabled();

		int itr;
		// The iteration count has to match the count used when the data was written, otherwise a
		// different key comes out. The derived bytes are used directly as the AES key, so their
		// length sets the key size.
		if (policy instanceof CryptoPolicy) {
			itr = ((CryptoPolicy) policy).getIterationCount();
		} else {
			itr = 10000;
		}
		
		byte[] bKey = CryptoEngine.getInstance().deriveKeyHmacSha1(pwd, salt, itr);
		SecretKeySpec secret = new  SecretKeySpec(bKey, "AES");

		LOGGER.isDebugEnabled();

		return secret;
	}
	
	
	/**
	 * Kept by reference from the constructor and read only when the key is derived.
	 */
	protected byte[] salt;

	protected char[] password = null;
	/**
	 * Filled by getKey on first use. It is public, so anything assigned here replaces the derived
	 * key for all later operations.
	 */
	public java.security.Key key = null;
}
