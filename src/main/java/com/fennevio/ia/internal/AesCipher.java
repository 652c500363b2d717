/*
 * Encrypts content with one fixed AES key, and only under the direct algorithm. encrypt rejects
 * any other algorithm in the header and checks the key's bit length against the header's
 * encryption method. It then passes the header, the clear text, the key and the inherited context
 * to ContentEncryption.
 */
package com.fennevio.ia.internal;

import javax.crypto.SecretKey;
import javax.crypto.spec.SecretKeySpec;

import net.jcip.annotations.ThreadSafe;

@ThreadSafe
public final class AesCipher extends SecretKeyCryptoProvider implements ContentEncrypter {

	public AesCipher(byte[] aesKey) throws KeyLengthException {
		this(new SecretKeySpec(aesKey, "AES"));
	}

	private AesCipher(final SecretKey secretKey) throws KeyLengthException {
		super(secretKey);
	}

	@Override
	public final EncryptedContent encrypt(EncryptionHeader header, byte[] clearText) throws EncryptionException {
		Algorithm alg = header.getAlgorithm();
		if (!alg.equals(Algorithm.DIRECT)) {
			throw new EncryptionException(AlgorithmMessages.unsupportedAlgorithm(alg, supportedAlgorithms));
		}
		EncryptionMethod enc = header.encryptionMethod;
		int keyLen = enc.keyBitLength;
		// A 16-byte key gives 16 << 3 = 128 bits, so it passes only when the method's keyBitLength
		// is 128. A null encoding counts as 0 bits.
		byte[] encoded = super.getKey().getEncoded();
		// the key length in bits must match the encryption method
		if ((keyLen != (encoded == null ? 0 : encoded.length << 3))) {
			throw new KeyLengthException(enc.keyBitLength, enc);
		}
		return ContentEncryption.encrypt(header, clearText,
				super.getKey(),
				super.getContext());
	}
}
