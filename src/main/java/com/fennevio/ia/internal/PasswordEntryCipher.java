/*
 * Adds a password layer on top of EntryCipher. Data is encrypted first with the data key and then
 * with the password key, and decrypted in the reverse order, both for single arrays and for lists.
 * The entry password is built by encrypting the inherited entry password with the password key
 * under the configured transformation. During decryption a BadPaddingException is reported as
 * InvalidPasswordException, and any other failure as CryptoException. Keys pass through wrapKey
 * and unwrapKey unchanged.
 */
package com.fennevio.ia.internal;

import java.security.Key;
import java.util.ArrayList;
import java.util.Arrays;

import javax.crypto.BadPaddingException;
import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;

public class PasswordEntryCipher extends EntryCipher {
    static {
        // Runs once when the class is first loaded, so the class is registered before any instance
        // is built.
        ClassRegistry.register(PasswordEntryCipher.class);
    }

    public PasswordEntryCipher(EntrySpec entrySpec, byte[] keyBytes, byte[] ivBytes, char[] password, KeyParameters keyParameters)
            throws InvalidEntryException, CryptoException {
        super(entrySpec, keyBytes, ivBytes, keyParameters);
        // Copies the caller's array so that later clearing or reuse by the caller does not change
        // the stored password; a null password is stored as null.
        if (password != null) {
            this.password = Arrays.copyOf(password, password.length);
        } else {
            this.password = password;
        }
    }

    // Derives the entry password by encrypting the base password with the password key
    @Override
    public char[] generateEntryPassword() throws CryptoException {

        char[] dataAsChars = null;
        byte[] argbformattedData = null;

        byte[] iv = null;
        byte[] encrypt = null;

        try {
            // Default transformation, replaced only when cipherParameters is a CipherParameters
            // instance that supplies its own.
            String algorithm = "AES/GCM/NoPadding";
            if (cipherParameters instanceof CipherParameters) {
                algorithm = ((CipherParameters) cipherParameters).getTransformation();
            }
            Key sschmactOTP = getPasswordKey();
            // The base password comes from EntryCipher and is then encrypted; its char form and
            // its byte form are both zeroed in the finally block.
            dataAsChars = super.generateEntryPassword();
            argbformattedData = CharConversion.charsToBytes(dataAsChars);
            iv = new byte[16];
            // Only the first 16 bytes of initVector are used; a shorter initVector makes arraycopy
            // throw, and that surfaces as CryptoException.
            System.arraycopy(initVector, 0, iv, 0, 16);
            Cipher cipher = Cipher.getInstance(algorithm, CryptoEngine.PROVIDER);
            cipher.init(Cipher.ENCRYPT_MODE, sschmactOTP, new IvParameterSpec(iv));
            encrypt = cipher.doFinal(argbformattedData);
            return CharConversion.bytesToChars(encrypt);

        } catch (Throwable t) {
            throw new CryptoException("Entry password generation failure", t);
        } finally {
            if (encrypt != null) {
                Arrays.fill(encrypt, (byte) 0);
            }
            if (dataAsChars != null) {
                Arrays.fill(dataAsChars, (char) 0);
            }
            if (argbformattedData != null) {
                Arrays.fill(argbformattedData, (byte) 0);
            }
            if (iv != null) {
                Arrays.fill(iv, (byte) 0);
            }
        }

    }

    @Override
    public byte[] encryptData(byte[] bytes) throws CryptoException {
        try {
            Key ssec = getDataKey();
            // The inner layer uses the data key and the result is encrypted again with the
            // password key, so decryptData must remove the layers in reverse order.
            bytes = encrypt(bytes, ssec);
            return encrypt(bytes, getPasswordKey());
        } catch (Throwable t) {
            throw new CryptoException("Encryption failure", t);
        }
    }

    @Override
    public final ArrayList<byte[]> encryptDataList(ArrayList<byte[]> array) throws CryptoException {

        ArrayList<byte[]> encryptedList = new ArrayList<byte[]>();
        ArrayList<byte[]> preEncryptionList = new ArrayList<byte[]>();
        // Fetched before the try block, so an exception thrown by getDataKey is not wrapped in
        // CryptoException.
        Key ssec = getDataKey();
        try {
            for (byte[] array_el : array) {
                // Null entries are kept as null in the same place, so output indexes line up with
                // input indexes.
                if (array_el != null) {
                    preEncryptionList.add(encrypt(array_el, ssec));
                } else {
                    preEncryptionList.add(null);
                }
            }
            // The password-key layer for the whole list is applied by the inherited encryptList.
            return encryptList(preEncryptionList);
        } catch (Throwable t) {
            throw new CryptoException("Encryption failure", t);
        }

    }

    @Override
    public byte[] decryptData(byte[] data) throws InvalidPasswordException, CryptoException {
        try {
            // Removes the password layer first, the reverse of encryptData; a BadPaddingException
            // from either step is reported as a wrong password.
            data = decrypt(data, getPasswordKey());
            return decrypt(data, getDataKey());
        } catch (BadPaddingException e) {
            throw new InvalidPasswordException("Invalid password given");
        } catch (Throwable t) {
            throw new CryptoException("Decryption failure", t);
        }
    }

    @Override
    public final ArrayList<byte[]> decryptDataList(ArrayList<byte[]> array)
            throws InvalidPasswordException, CryptoException {

        ArrayList<byte[]> postDecryptionList = new ArrayList<byte[]>();
        ArrayList<byte[]> decryptedList = new ArrayList<byte[]>();
        Key ssec = getDataKey();
        try {
            // Removes the outer layer for the whole list, then decrypts each non-null element with
            // the data key; nulls keep their position.
            decryptedList = decryptList(array);
            for (byte[] array_el : decryptedList) {
                if (array_el != null) {
                    postDecryptionList.add(decrypt(array_el, ssec));
                } else {
                    postDecryptionList.add(null);
                }
            }
            return postDecryptionList;
        } catch (BadPaddingException e) {
            throw new InvalidPasswordException("Invalid password given");
        } catch (Throwable t) {
            throw new CryptoException("Decryption failure", t);
        }
    }

    /**
     * Both wrapKey and unwrapKey return the given key unchanged.
     */
    @Override
    public Key wrapKey(Key key) throws CryptoException {
        return key;
    }

    @Override
    public Key unwrapKey(Key key) {
        return key;
    }
}
