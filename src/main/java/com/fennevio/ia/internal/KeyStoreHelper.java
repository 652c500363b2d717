/*
 * Wraps the Android keystore to create, read and delete keys under caller-chosen aliases.
 * checkSecureHardware generates a throwaway RSA key to learn whether keys are stored in secure
 * hardware, and caches the answer in static fields; getDataBaseKey and generateAesKey return null
 * unless it reports true. The delete and get methods load the "AndroidKeyStore" store and act on
 * one alias. Every public method except checkSecureHardware wraps any Throwable in
 * DeviceKeyException, with the original attached as the cause. The static block sets the probe
 * alias and both flags when the class loads.
 */
package com.fennevio.ia.internal;

import android.os.Build;
import android.security.KeyChain;
import android.security.keystore.KeyGenParameterSpec;
import android.security.keystore.KeyInfo;
import android.security.keystore.KeyProperties;

import java.io.IOException;
import java.math.BigInteger;
import java.security.InvalidAlgorithmParameterException;
import java.security.Key;
import java.security.KeyFactory;
import java.security.KeyPair;
import java.security.KeyPairGenerator;
import java.security.KeyStore;
import java.security.KeyStoreException;
import java.security.NoSuchAlgorithmException;
import java.security.NoSuchProviderException;
import java.security.PrivateKey;
import java.security.PublicKey;
import java.security.Security;
import java.security.cert.CertificateException;
import java.security.spec.InvalidKeySpecException;
import java.util.Calendar;

import javax.crypto.KeyGenerator;
import javax.security.auth.x500.X500Principal;

public class KeyStoreHelper {
    /**
     * Set only after a probe runs to the end without an exception, so later calls skip probing.
     */
    private static boolean checked;
    /**
     * Only ever changes from false to true, so once a probe finds a hardware-backed key the answer
     * stays true.
     */
    private static boolean hasSecureHardware;
    /**
     * Alias of the probe key, which the probe deletes again once it has inspected it.
     */
    private static String TEST_ALIAS;

    public KeyStoreHelper() {
    }
    /**
     * Probes until a probe completes, then caches its answer in hasSecureHardware for the process.
     */
    public static boolean checkSecureHardware() {
        if (!checked) {
            try {
                KeyChain.isBoundKeyAlgorithm("RSA");
            } catch (Throwable t) {
                // result is not needed, failures are ignored
            }

            Calendar start = Calendar.getInstance();
            Calendar end = Calendar.getInstance();
            end.set(2030, 1, 1);

            // Matches the spec in generateDeviceKey (RSA 2048, PKCS1 paddings, SHA-512, encrypt,
            // decrypt and sign), so the probe tests the same kind of key.
            KeyGenParameterSpec spec = new KeyGenParameterSpec.Builder(TEST_ALIAS, KeyProperties.PURPOSE_ENCRYPT | KeyProperties.PURPOSE_DECRYPT | KeyProperties.PURPOSE_SIGN)
                    .setCertificateSubject(new X500Principal("CN=" + TEST_ALIAS))
                    .setCertificateSerialNumber(BigInteger.ONE)
                    .setCertificateNotBefore(start.getTime())
                    .setCertificateNotAfter(end.getTime())
                    .setKeySize(2048)
                    .setSignaturePaddings(KeyProperties.SIGNATURE_PADDING_RSA_PKCS1)
                    .setEncryptionPaddings(KeyProperties.ENCRYPTION_PADDING_RSA_PKCS1)
                    .setDigests("SHA-512")
                    .build();

            try {
                KeyPairGenerator keyGen = KeyPairGenerator.getInstance("RSA",  "AndroidKeyStore");
                keyGen.initialize(spec);
                KeyPair keyPair =  keyGen.generateKeyPair();
                // A KeyFactory from the AndroidKeyStore provider can return KeyInfo for a keystore
                // private key, which reports where that key is held.
                KeyFactory factory = KeyFactory.getInstance(keyPair.getPrivate().getAlgorithm(), "AndroidKeyStore");
                KeyInfo keyInfo = factory.getKeySpec(keyPair.getPrivate(), KeyInfo.class);
                // A key held only in software leaves the flag false, and the probe still counts as
                // finished.
                if (keyInfo.isInsideSecureHardware()) {
                    hasSecureHardware = true;
                }
                // remove the temporary test key again
                KeyStore ks = KeyStore.getInstance("AndroidKeyStore");
                // The Android keystore takes no stream or password, but it must be loaded before
                // its entries can be used.
                ks.load(null);
                ks.deleteEntry(TEST_ALIAS);
            } catch (NoSuchAlgorithmException | NoSuchProviderException | InvalidAlgorithmParameterException | InvalidKeySpecException | KeyStoreException | CertificateException | IOException t) {
                // If the key proved hardware-backed before the cleanup threw, this returns true.
                // Otherwise it returns the earlier value.
                return hasSecureHardware;
            }

            // A caught checked exception returns, and a runtime exception escapes, before this
            // line, so either way the next call probes again.
            checked = true;
        }
        return hasSecureHardware;
    }

    static{
        ClassRegistry.register(KeyStoreHelper.class);
        TEST_ALIAS = "TEETESTSUPPORT";
        checked = false;
        hasSecureHardware = false;
    }

    /**
     * Deletes the entry under alias. Any failure, including one while loading the store, becomes a
     * DeviceKeyException.
     */
    public static void deleteDeviceKey(String alias) throws DeviceKeyException{
        try {
            KeyStore ks = KeyStore.getInstance("AndroidKeyStore");
            ks.load(null);
            ks.deleteEntry(alias);

        } catch (Throwable t) {
            throw new DeviceKeyException("Unable to clear DeviceKey", t);
        }
    }

    /**
     * Same steps as deleteDeviceKey, with a message for the key made by generateBiometricKey.
     */
    public static void deleteBiometricKey(String alias) throws DeviceKeyException {
        try {
            KeyStore ks = KeyStore.getInstance("AndroidKeyStore");
            ks.load(null);
            ks.deleteEntry(alias);

        } catch (Throwable t) {
            throw new DeviceKeyException("Unable to clear Biometric Key", t);
        }
    }

    /**
     * Reads back a pair such as the one from generateDeviceKey: the private key from the entry,
     * and the public key from the entry's certificate.
     */
    public static KeyPair getDeviceKey(String alias) throws DeviceKeyException {
        try {
            KeyStore ks = KeyStore.getInstance("AndroidKeyStore");
            ks.load(null);
            Key priv = null;
            Key pub = null;
            // From Android P on, the key and certificate are read separately. Earlier versions
            // read the whole entry and cast it to a PrivateKeyEntry.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                priv = ks.getKey(alias, null);
                pub = ks.getCertificate(alias).getPublicKey();
            } else {
                KeyStore.Entry entry = null;
                entry = ks.getEntry(alias, null);

                // This exception is thrown inside the try, so the catch below wraps it again, with
                // this one as the cause.
                if (entry == null) {
                    throw new DeviceKeyException("DeviceKey is null!");
                }

                pub = ((KeyStore.PrivateKeyEntry) entry).getCertificate().getPublicKey();
                priv = ((KeyStore.PrivateKeyEntry) entry).getPrivateKey();
            }

            return new KeyPair((PublicKey)pub, (PrivateKey)priv);
        } catch (Throwable t) {
            throw new DeviceKeyException("Unable to retrieve DeviceKey", t);
        }
    }


    /**
     * Returns null when no secure hardware is reported or when alias is not in the store.
     * Otherwise it returns the stored key, read the same version-dependent way as in getDeviceKey.
     */
    public static Key getDataBaseKey(String alias) throws DeviceKeyException {
        Key key = null;
        try {
            // Without secure hardware the store is never opened and key stays null.
            if (KeyStoreHelper.checkSecureHardware()) {
                KeyStore ks = KeyStore.getInstance("AndroidKeyStore");
                ks.load(null);

                if (ks.containsAlias(alias)) {

                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                        key = ks.getKey(alias, null);
                    } else {
                        KeyStore.Entry entry = null;
                        entry = ks.getEntry(alias, null);

                        if (entry == null) {
                            throw new DeviceKeyException("Data base Key is null!");
                        }

                        key = ((KeyStore.PrivateKeyEntry) entry).getPrivateKey();
                    }
                }
            }
        } catch (Throwable t) {
            throw new DeviceKeyException("Unable to retrieve Data base key ", t);
        }
        return key;
    }




    /**
     * Generates a 2048-bit RSA pair inside AndroidKeyStore under alias. The private key stays in
     * the store, where getDeviceKey and deleteDeviceKey find it by the same alias.
     */
    public static KeyPair generateDeviceKey(String alias) throws DeviceKeyException{
        try {
            Calendar start = Calendar.getInstance();
            Calendar end = Calendar.getInstance();
            // The certificate is valid from the current time until the fixed end set here.
            end.set(2030, 1, 1);

            KeyPairGenerator keyGen = KeyPairGenerator.getInstance("RSA", "AndroidKeyStore");
            KeyGenParameterSpec spec = new KeyGenParameterSpec.Builder(alias, KeyProperties.PURPOSE_ENCRYPT | KeyProperties.PURPOSE_DECRYPT | KeyProperties.PURPOSE_SIGN)
                    .setCertificateSubject(new X500Principal("CN=" + alias))
                    .setCertificateSerialNumber(BigInteger.ONE)
                    .setCertificateNotBefore(start.getTime())
                    .setCertificateNotAfter(end.getTime())
                    .setKeySize(2048)
                    .setSignaturePaddings(KeyProperties.SIGNATURE_PADDING_RSA_PKCS1)
                    .setEncryptionPaddings(KeyProperties.ENCRYPTION_PADDING_RSA_PKCS1)
                    .setDigests("SHA-512")
                    .build();

            keyGen.initialize(spec);
            KeyPair result = null;
            result = keyGen.generateKeyPair();
            return result;
        } catch (Throwable t) {
            throw new DeviceKeyException("Unable to generate DeviceKey", t);
        }
    }

    /**
     * Generates a 256-bit AES key for GCM without padding or user authentication. It returns null
     * and generates nothing when checkSecureHardware reports false.
     */
    public static Key generateAesKey(String alias) throws DeviceKeyException{
        try {
            Key key = null;

            if(KeyStoreHelper.checkSecureHardware()) {
                // The provider is looked up by name through Security. This is the same keystore
                // that the other methods open by name.
                KeyGenerator keyGenerator = KeyGenerator.getInstance(KeyProperties.KEY_ALGORITHM_AES, Security.getProvider("AndroidKeyStore"));

                keyGenerator.init(new KeyGenParameterSpec.Builder(alias,
                        KeyProperties.PURPOSE_ENCRYPT | KeyProperties.PURPOSE_DECRYPT)
                        .setBlockModes(KeyProperties.BLOCK_MODE_GCM)
                        .setEncryptionPaddings(KeyProperties.ENCRYPTION_PADDING_NONE)
                        .setUserAuthenticationRequired(false)
                        .setKeySize(256)
                        .build());

                key = keyGenerator.generateKey();
            }
            return key;
        } catch (Throwable t) {
            throw new DeviceKeyException("Unable to generate AES Key", t);
        }
    }




    public static KeyPair generateBiometricKey(String alias, long timeout) throws DeviceKeyException{
        boolean requiresAuth = false;
        // Only the value 2 turns authentication off: timeout 2 gives requiresAuth false, while 0
        // or 30 gives true. The timeout is not otherwise put into the key spec.
        if (timeout != 2) {
            requiresAuth = true;
        }
        try {
            KeyPair result = null;
            KeyPairGenerator keyGen = KeyPairGenerator.getInstance(KeyProperties.KEY_ALGORITHM_RSA, "AndroidKeyStore");
            // RSA 2048 with OAEP padding and a SHA-1 digest, for encryption and decryption only.
            // Unlike the device key, it cannot sign.
            KeyGenParameterSpec keyGenParameterSpec = new KeyGenParameterSpec.Builder(
                    alias,
                    KeyProperties.PURPOSE_DECRYPT | KeyProperties.PURPOSE_ENCRYPT).setDigests(KeyProperties.DIGEST_SHA1)
                    .setEncryptionPaddings(KeyProperties.ENCRYPTION_PADDING_RSA_OAEP)
                    .setUserAuthenticationRequired(requiresAuth)
                    .setKeySize(2048)
                    .build();
            keyGen.initialize(keyGenParameterSpec);
            result = keyGen.generateKeyPair();
            return result;
        } catch (Throwable t) {
            throw new DeviceKeyException("Unable to generate Biometric Key", t);
        }
    }
}
