/*
 * Manages a per-alias AES key for secure stores. A key record in the "hid_device" store, addressed
 * by a numeric id, holds a "dataBase" attribute: an AES-256 key encrypted under a key that
 * KeyStoreHelper returns for the alias. The decryptor lambdas given to the three openStore
 * variants, and the one returned by keyDecryptor, read that record and return null when opMode is
 * "fips_strict". When no key is stored they create and save one through generateKey; otherwise
 * they decrypt the stored IV-plus-ciphertext with AES-GCM. saveKey writes one attribute back by
 * reading the record, adding the attribute and putting the record again.
 */
package com.fennevio.ia.internal;

import android.content.Context;

import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;
import java.security.SecureRandom;
import java.util.Arrays;

import javax.crypto.BadPaddingException;
import javax.crypto.Cipher;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.KeyGenerator;
import javax.crypto.NoSuchPaddingException;
import javax.crypto.SecretKey;
import javax.crypto.spec.GCMParameterSpec;

public class StoreKeyManager {
    static {
        ClassRegistry.register(StoreKeyManager.class);
    }

    public static void saveKey(Context c, char[] pbePassphrase,String name, char[] value)throws KeyStoreAccessException, KeyStoreLoadException, KeyStoreWriteException {
        // Read-modify-write of one attribute. The record whose alias id ByteCharUtils.toLongId
        // derives from pbePassphrase is loaded, the name/value pair is added through
        // Attributes.put, and the whole record is written back. The store is opened and the
        // protection params are rebuilt for each step, and store exceptions propagate to the
        // caller.
        long pkey = ByteCharUtils.toLongId(pbePassphrase);
        SecureStore ks = SecureStoreFactory.open(c, "hid_device", null);
        KeyRecord.Alias key = new KeyRecord.Alias(pkey);
        StorePreferences.logger.isDebugEnabled();
        KeyRecord sk = ks.getEntry(key, ProtectionParams.create(c, "hid_device", null, (ProtectionPolicy)new StorePreferences(c, "hid_device", null).values.get(ProtectionPolicy.KEY), null), true, true);
        sk.setAttributes(Attributes.put(sk.getAttributes(), new Attribute(name, value)));
        SecureStore ks2 = SecureStoreFactory.open(c, "hid_device", null);
        StorePreferences.logger.isDebugEnabled();
        ks2.putEntry(sk, ProtectionParams.create(c, "hid_device", null, (ProtectionPolicy)new StorePreferences(c, "hid_device", null).values.get(ProtectionPolicy.KEY), null), true);
    }

    public static KeyRecord loadKeyFrame(Context c, long pkey) {
        // Looks up the record with alias id pkey in the "hid_device" store, using the protection
        // policy stored in that store's preferences. The decryptors treat a null result as no key
        // and return null.
        SecureStore ks = SecureStoreFactory.open(c, "hid_device", null);
        KeyRecord.Alias key = new KeyRecord.Alias(pkey);
        StorePreferences.logger.isDebugEnabled();
        return ks.getEntry(key, ProtectionParams.create(c, "hid_device", null, (ProtectionPolicy)new StorePreferences(c, "hid_device", null).values.get(ProtectionPolicy.KEY), null), true, true);
    }

    public static SecureStore openStore(Context c, String key) {
        // Opens the named store with a callback that supplies key bytes per alias. The callback
        // follows the same steps as keyDecryptor.
        return SecureStoreFactory.open(c, key, (ac, alias) -> {
            // Null aliases and the "hid_device" alias itself, in any case, get no key. Any other
            // alias has every "hid_" removed and the rest parsed as a decimal long, so "hid_42"
            // gives id 42. A non-numeric rest throws NumberFormatException, which the catch turns
            // into null.
            if (alias != null && !alias.equalsIgnoreCase("hid_device")) {
                try {
                    KeyRecord keyframe = loadKeyFrame((Context) ac, Long.valueOf(alias.replaceAll("hid_", "")).longValue());
                    if (keyframe != null) {
                        Attribute[] attrs = keyframe.getAttributes();
                        char[] encryData = (char[])Attributes.getValue(attrs, "dataBase");
                        char[] opMode = (char[])Attributes.getValue(attrs, "opMode");
                        // A record whose opMode is fips_strict, in any case, supplies no key even
                        // when dataBase is present.
                        if(opMode !=null && new String(opMode).equalsIgnoreCase("fips_strict"))
                            return null;
                        // With no stored key, generateKey creates one and saves it. The passphrase
                        // passed on is the decimal text of the parsed id, for example "42" for
                        // "hid_42".
                        if (encryData == null)
                            return generateKey((Context) ac, alias, String.valueOf(Long.valueOf(alias.replaceAll("hid_", "")).longValue()).toCharArray());
                        // Stored value is a 12-byte GCM IV followed by the ciphertext
                        byte[] decryData = (byte[])((byte[])ByteCharUtils.convert(new Object[] { encryData }, 2029638406, -2029638406, (int)System.currentTimeMillis()));
                        java.security.Key aesKey = KeyStoreHelper.getKey(AliasUtils.toAlias(alias));
                        aesKey.getAlgorithm();
                        Cipher decryptCipher = Cipher.getInstance("AES/GCM/NoPadding");
                        // The first 12 bytes of the stored blob are the IV. A blob shorter than
                        // that makes arraycopy throw, and the catch returns null.
                        byte[] iv = new byte[12];
                        System.arraycopy(decryData, 0, iv, 0, iv.length);
                        // 128 is the GCM tag length in bits, which doFinal checks.
                        GCMParameterSpec params = new GCMParameterSpec(128, iv);
                        // Mode 2 is Cipher.DECRYPT_MODE.
                        decryptCipher.init(2, aesKey, params);
                        // The remaining bytes are the ciphertext plus tag. For example, a 60-byte
                        // blob leaves 48 bytes: 32 key bytes and a 16-byte tag.
                        byte[] dataBase = new byte[decryData.length - iv.length];
                        System.arraycopy(decryData, iv.length, dataBase, 0, dataBase.length);
                        // If the tag does not match, for instance with a different key or altered
                        // bytes, doFinal throws and the catch returns null.
                        byte[] decryptedData = decryptCipher.doFinal(dataBase);
                        return decryptedData;
                    }
                    return null;
                } catch (Exception e) {
                    e.getMessage();
                    return null;
                }
            }
            return null;
        });
    }

    public static SecureStore openStore(Context c, String key, boolean cacheSoftSeen) throws StoreOpenException {
        // Same decryptor, but opened through openChecked with cacheSoftSeen passed along. Unlike
        // the two-argument form, this one declares StoreOpenException.
        return SecureStoreFactory.openChecked(c, key, cacheSoftSeen, (ac, alias) -> {
            if (alias != null && !alias.equalsIgnoreCase("hid_device")) {
                try {
                    KeyRecord keyframe = loadKeyFrame((Context) ac, Long.valueOf(alias.replaceAll("hid_", "")).longValue());
                    if (keyframe != null) {
                        Attribute[] attrs = keyframe.getAttributes();
                        char[] encryData = (char[])Attributes.getValue(attrs, "dataBase");
                        char[] opMode = (char[])Attributes.getValue(attrs, "opMode");
                        if(opMode !=null && new String(opMode).equalsIgnoreCase("fips_strict"))
                            return null;
                        if (encryData == null)
                            return generateKey((Context) ac, alias, String.valueOf(Long.valueOf(alias.replaceAll("hid_", "")).longValue()).toCharArray());
                        // Stored value is a 12-byte GCM IV followed by the ciphertext
                        byte[] decryData = (byte[])((byte[])ByteCharUtils.convert(new Object[] { encryData }, 2029638406, -2029638406, (int)System.currentTimeMillis()));
                        java.security.Key aesKey = KeyStoreHelper.getKey(AliasUtils.toAlias(alias));
                        aesKey.getAlgorithm();
                        Cipher decryptCipher = Cipher.getInstance("AES/GCM/NoPadding");
                        byte[] iv = new byte[12];
                        System.arraycopy(decryData, 0, iv, 0, iv.length);
                        GCMParameterSpec params = new GCMParameterSpec(128, iv);
                        decryptCipher.init(2, aesKey, params);
                        byte[] dataBase = new byte[decryData.length - iv.length];
                        System.arraycopy(decryData, iv.length, dataBase, 0, dataBase.length);
                        byte[] decryptedData = decryptCipher.doFinal(dataBase);
                        return decryptedData;
                    }
                    return null;
                } catch (Exception e) {
                    e.getMessage();
                    return null;
                }
            }
            return null;
        });
    }

    public static SecureStore openStore(String storeFile, Context c, String key) throws StoreOpenException {
        // Same decryptor, for the store that SecureStoreFactory.openAt finds from storeFile.
        return SecureStoreFactory.openAt(storeFile, c, key, (ac, alias) -> {
            if (alias != null && !alias.equalsIgnoreCase("hid_device")) {
                try {
                    KeyRecord keyframe = loadKeyFrame((Context) ac, Long.valueOf(alias.replaceAll("hid_", "")).longValue());
                    if (keyframe != null) {
                        Attribute[] attrs = keyframe.getAttributes();
                        char[] encryData = (char[])Attributes.getValue(attrs, "dataBase");
                        char[] opMode = (char[])Attributes.getValue(attrs, "opMode");
                        if(opMode !=null && new String(opMode).equalsIgnoreCase("fips_strict"))
                            return null;
                        if (encryData == null)
                            return generateKey((Context) ac, alias, String.valueOf(Long.valueOf(alias.replaceAll("hid_", "")).longValue()).toCharArray());
                        // Stored value is a 12-byte GCM IV followed by the ciphertext
                        byte[] decryData = (byte[])((byte[])ByteCharUtils.convert(new Object[] { encryData }, 2029638406, -2029638406, (int)System.currentTimeMillis()));
                        java.security.Key aesKey = KeyStoreHelper.getKey(AliasUtils.toAlias(alias));
                        aesKey.getAlgorithm();
                        Cipher decryptCipher = Cipher.getInstance("AES/GCM/NoPadding");
                        byte[] iv = new byte[12];
                        System.arraycopy(decryData, 0, iv, 0, iv.length);
                        GCMParameterSpec params = new GCMParameterSpec(128, iv);
                        decryptCipher.init(2, aesKey, params);
                        byte[] dataBase = new byte[decryData.length - iv.length];
                        System.arraycopy(decryData, iv.length, dataBase, 0, dataBase.length);
                        byte[] decryptedData = decryptCipher.doFinal(dataBase);
                        return decryptedData;
                    }
                    return null;
                } catch (Exception e) {
                    e.getMessage();
                    return null;
                }
            }
            return null;
        });

    }

    // Creates a new AES-256 key, stores it encrypted (IV followed by ciphertext) and returns the plain key bytes
    private static byte[] generateKey(Context c, String key, char[] pbePassphrase) throws KeyStoreAccessException, KeyStoreLoadException, KeyStoreWriteException, InvalidKeyException, NoSuchAlgorithmException, BadPaddingException, IllegalBlockSizeException, NoSuchPaddingException {
        AliasUtils.toAlias(key);
        // Without a wrapping key under this alias, nothing is generated and null is returned,
        // which the decryptor passes on as no key.
        java.security.Key aesKey = KeyStoreHelper.findKey(AliasUtils.toAlias(key));
        if (aesKey == null) {
            return null;
        }
        byte[] decryptedKey;
        aesKey.getAlgorithm();
        KeyGenerator keyGen = KeyGenerator.getInstance("AES");
        // A fresh random 256-bit key becomes the return value; only its encrypted form is stored.
        keyGen.init(256, new SecureRandom());
        SecretKey key1 = keyGen.generateKey();
        decryptedKey = key1.getEncoded();


        Cipher aesCipher = Cipher.getInstance("AES/GCM/NoPadding");
        // Mode 1 is Cipher.ENCRYPT_MODE. No IV is given, so the provider chooses one, and getIV
        // returns it for storage ahead of the ciphertext.
        aesCipher.init(1, aesKey);
        byte[] gcmIv = aesCipher.getIV();
        byte[] cipherText = aesCipher.doFinal(decryptedKey);
        // The layout matches what the decryptors read. For example, a 12-byte IV plus 48 bytes (32
        // key bytes and a 16-byte tag) gives 60 bytes.
        byte[] out = new byte[gcmIv.length + cipherText.length];
        try {
            System.arraycopy(gcmIv, 0, out, 0, gcmIv.length);
            System.arraycopy(cipherText, 0, out, gcmIv.length, cipherText.length);
            // Saved as the dataBase attribute, converted to chars, in the record whose id saveKey
            // derives from pbePassphrase.
            saveKey(c, pbePassphrase, "dataBase", ByteCharUtils.toChars(out));
        } finally {
            // The buffers holding the IV and the encrypted key are zeroed after saving, even if
            // saving throws, unless ByteCharUtils reports them immutable. decryptedKey is returned
            // and not cleared.
            if (!ByteCharUtils.isImmutable(out)) {
                Arrays.fill(out, (byte) 0);
            }
            if (!ByteCharUtils.isImmutable(gcmIv)) {
                Arrays.fill(gcmIv, (byte) 0);
            }
        }
        return decryptedKey;
    }

    public static SecureStore openDefaultStore(Context c) {
        // Opens the "hid_device" store, where the key records live, with no decryptor callback.
        return SecureStoreFactory.open(c, "hid_device", null);
    }

    public static KeyDecryptor keyDecryptor() {
        // Returns the same per-alias decryptor that openStore installs, for callers that open
        // stores themselves.
        return (c, alias) -> {
            if (alias != null && !alias.equalsIgnoreCase("hid_device")) {
                try {
                    KeyRecord keyframe = loadKeyFrame((Context) c, Long.valueOf(alias.replaceAll("hid_", "")).longValue());
                    if (keyframe != null) {
                        Attribute[] attrs = keyframe.getAttributes();
                        char[] encryData = (char[])Attributes.getValue(attrs, "dataBase");
                        char[] opMode = (char[])Attributes.getValue(attrs, "opMode");
                        if(opMode !=null && new String(opMode).equalsIgnoreCase("fips_strict"))
                            return null;
                        if (encryData == null)
                            return generateKey((Context) c, alias, String.valueOf(Long.valueOf(alias.replaceAll("hid_", "")).longValue()).toCharArray());
                        // Stored value is a 12-byte GCM IV followed by the ciphertext
                        byte[] decryData = (byte[])((byte[])ByteCharUtils.convert(new Object[] { encryData }, 2029638406, -2029638406, (int)System.currentTimeMillis()));
                        java.security.Key aesKey = KeyStoreHelper.getKey(AliasUtils.toAlias(alias));
                        aesKey.getAlgorithm();
                        Cipher decryptCipher = Cipher.getInstance("AES/GCM/NoPadding");
                        byte[] iv = new byte[12];
                        System.arraycopy(decryData, 0, iv, 0, iv.length);
                        GCMParameterSpec params = new GCMParameterSpec(128, iv);
                        decryptCipher.init(2, aesKey, params);
                        byte[] dataBase = new byte[decryData.length - iv.length];
                        System.arraycopy(decryData, iv.length, dataBase, 0, dataBase.length);
                        byte[] decryptedData = decryptCipher.doFinal(dataBase);
                        return decryptedData;
                    }
                    return null;
                } catch (Exception e) {
                    e.getMessage();
                    return null;
                }
            }
            return null;
        };
    }
}
