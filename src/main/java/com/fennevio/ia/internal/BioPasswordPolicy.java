package com.fennevio.ia.internal;

import android.app.Activity;
import android.content.Context;
import android.os.Build;
import android.security.keystore.KeyPermanentlyInvalidatedException;

import androidx.biometric.BiometricManager;
import androidx.biometric.BiometricPrompt;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.fennevio.ia.service.exception.AuthenticationException;
import com.fennevio.ia.service.exception.InvalidParameterException;
import com.fennevio.ia.service.exception.UnsupportedDeviceException;

import java.security.InvalidAlgorithmParameterException;
import java.security.InvalidKeyException;
import java.security.KeyPair;
import java.security.NoSuchAlgorithmException;
import java.security.spec.MGF1ParameterSpec;
import java.util.Arrays;
import java.util.concurrent.Executor;

import javax.crypto.BadPaddingException;
import javax.crypto.Cipher;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.NoSuchPaddingException;
import javax.crypto.spec.OAEPParameterSpec;
import javax.crypto.spec.PSource;

/**
 * Extension of {@link PasswordPolicy} that specialises it
 * for biometric password.
 */
public class BioPasswordPolicy extends PasswordPolicy implements BiometricAuthenticationCallback.Listener {

    static {
        // Registration runs once, when the class is first loaded.
        ClassRegistry.register(BioPasswordPolicy.class);
    }

    /** Alias of the key pair that protects the stored password. */
    private final String policyKey;
    /** The state of the policy */
    public enum PolicyState {
        ENABLED,
        NOT_ENABLED,
        NOT_CAPABLE,
        NOT_ENROLLED,
        INVALID_KEY
    }

    /** Result of an authentication.*/
    enum AuthResult {
        AUTHENTICATION_FAILED,
        AUTHENTICATION_SUCCEED,
        AUTHENTICATION_REQUIRED,
    }

    /**
     * {@link BiometricPrompt.PromptInfo} Contains content text which
     * will be shown in BiometricPrompt UI. The prompt fields are shared by every copy of the policy
     * read from the store, so a key read with its own copy shows the prompt the app set.
     */
    public static BiometricPrompt.PromptInfo promptInfo;

    /**
     * {@link FragmentActivity} Activity instance for BioPasswordPolicy from UI.
     */
    public static FragmentActivity activity;

    /**
     * {@link Fragment} Fragment instance to be shown on FragmentActivity from UI.
     */
    static Fragment fragment;

    /**
     * {@link BiometricPrompt.AuthenticationCallback} listener for BiometricPrompt from UI.
     */
    public static BiometricPrompt.AuthenticationCallback authenticationCallback;

    /**
     * {@link BiometricAuthenticationCallback} Internal callback for BiometricPrompt.
     */
    private BiometricAuthenticationCallback authenticationListener;

    /** Cipher used to decrypt the stored password. */
    private Cipher cipher = null;

    /**
     * Monitor for the hand-off between authenticate(), which waits here, and the prompt callbacks,
     * which move authResult away from AUTHENTICATION_REQUIRED and then notify.
     */
    private final Object lock = new Object();

    /** authentication result */
    private AuthResult authResult;

    /**
     * A value of 2 selects BIOMETRIC_WEAK. Any other value, including the default 0, selects
     * BIOMETRIC_STRONG. This choice is used for key generation, the enrolment checks and the
     * prompt.
     */
    public long bioClassValue = 0;

    /**
     * Creates the biometric password policy.
     *
     * @param context           the current context
     * @param pschema           the name of the schema for password
     * @param systemBackend     instance of {@link KeyProvider}
     */
    public BioPasswordPolicy(Context context, String pschema, KeyProvider systemBackend, ProtectionPolicy.Id pinCodeHasher, Attribute[] secureEncryptor, LockPolicy systemSettingName, char[] objectDigest) throws InternalException {
        super(context, pschema, systemBackend, pinCodeHasher, secureEncryptor, systemSettingName, objectDigest);
        type = StoreConstants.PolicyType.BIOPASSWORD.name();
        // One key alias per schema. A null schema gives the bare prefix, so every null-schema
        // policy shares the same key pair.
        policyKey = pschema != null ? "token.policy.biopassword." + pschema : "token.policy.biopassword.";
        // Read once, at construction. Changing the setting later does not affect this instance.
        if (attribute("bioclass") != null) {
            bioClassValue = getKeyFramePosition.parseLong(attribute("bioclass").value);
        }
    }
    /**
     * Refuses to create a key without enrolled biometrics of the required class. Settings are
     * saved after the key exists, so a failed save still leaves the key in the keystore.
     */
    private KeyPair generateKeyPair() throws KeyCache, InternalException {
        if (!isBiometricAvailable()) {
            throw new KeyCache();
        }
        KeyPair policyKeys;
        try {
            policyKeys = KeyStoreHelper.generateBiometricKey(policyKey, bioClassValue);
        } catch (DeviceKeyException e) {
            throw new InternalException(e.getMessage(), e);
        }

        try {
            secureStore.updatePolicy(id, getAttributes(), lockPolicy.getAttributes());
        } catch (Exception e) {
            throw new InternalException("Failed to create public key parameters in"
                    + " BioPasswordPolicy", e);
        }
        return policyKeys;
    }

    /**
     * Re-encrypts the stored biometric password with the new password when the
     * parent password is changed and this policy is enabled.
     *
     * @param oldPassword the current password
     * @param newPassword the new password
     * @return false if the parent policy rejected the change
     */
    @Override
    public final boolean changePassword(char[] oldPassword, char[] newPassword) throws PolicyException,
            InvalidParameterException, AuthenticationException, InternalException {
        // The copy keeps the new password for re-encryption no matter what the parent call does
        // with newPassword. A null newPassword throws here before anything is changed.
        char[] passwordCopy = Arrays.copyOf(newPassword, newPassword.length);
        try {
            if (!super.changePassword(oldPassword, newPassword)) {
                return false;
            }
            // getPolicyState() may itself clear the stored password if the key was invalidated.
            // When the policy is not enabled, only the parent change happens and true is returned.
            if (getPolicyState().equals(PolicyState.ENABLED)
                    && attribute("biopassword") != null) {
                try {
                    setAttribute(Attributes.create("biopassword", encryptPassword(passwordCopy)));
                    secureStore.updatePolicy(id, getAttributes(), lockPolicy.getAttributes());
                } catch (InvalidKeyException | NoSuchPaddingException | InvalidAlgorithmParameterException | NoSuchAlgorithmException e) {
                    throw new InternalException(e.getMessage());
                } catch (Exception e) {
                    e.getMessage();
                    throw new InternalException("Failed to set password in BioPasswordPolicy", e);
                }
            }
        } finally {
            // wipe the copy of the new password
            if (!getKeyFramePosition.isEmptyValue((Object) passwordCopy)) {
                Arrays.fill(passwordCopy, '\0');
            }
        }
        return true;
    }

    /**
     * Gets the password for this policy by authenticating the user with the biometric prompt.
     * The call blocks until the authentication has finished.
     * @return The password for this policy, or null if no password is stored.
     * @throws PolicyException       If the policy is not enabled.
     * @throws AuthenticationException  If the authentication side of the policy has failed.
     * @throws KeyCache   If there are no biometrics enrolled on this device.
     * @throws UnsupportedDeviceException If the device cannot perform biometric authentication.
     * @throws InternalException  If there is an error in the retrieval of the password.
     */
    public final char[] getBioPassword() throws PolicyException, AuthenticationException, KeyCache,
            UnsupportedDeviceException, InternalException {
        // isEnabled is held as the characters of "true" or "false". A missing setting, or anything
        // other than "true" (ignoring case), counts as disabled.
        char[] passwordBytes = (char[]) Attributes.valueOf(attribute("isEnabled"));
        if (passwordBytes != null && Boolean.parseBoolean(String.valueOf(passwordBytes))) {
            if (attribute("biopassword") != null) {
                try {
                    return authenticate();
                } catch (InvalidKeyException e) {
                    // The key cannot be used, so the stored password is cleared and the policy
                    // disabled before the error is reported.
                    try {
                        storePassword(null);
                    } catch (PolicyException ex) {
                        throw new InternalException(ex.getMessage());
                    }
                    // The key could not be used, so the stored password has been cleared.
                    if (isBiometricAvailable()) {
                        throw new PolicyException("BioPasswordPolicy must be enabled");
                    } else {
                        throw new KeyCache();
                    }
                } catch (NoSuchAlgorithmException | NoSuchPaddingException | InternalException e) {
                    throw new InternalException(e.getMessage());
                }
            } else {
                // Enabled but with no stored password: there is nothing to decrypt.
                return null;
            }
        } else {
            if (isBiometricAvailable()) {
                throw new PolicyException("BioPasswordPolicy must be enabled");
            } else {
                throw new KeyCache();
            }
        }
    }
    /**
     * Setting policy password will automatically enable this policy.
     *
     * @param caPassword - The policy password. A null password will disable this policy.
     * @throws InternalException  If an error occurs when storing the password.
     * @throws KeyCache   If there are no biometrics enrolled on the device.
     * @throws PolicyException If the password is rejected by the policy.
     * @throws AuthenticationException If the password is not the policy's password.
     */
    public final void storePassword(char[] caPassword) throws KeyCache, PolicyException,
            AuthenticationException, InternalException {
        try {
            Attribute settings = attribute("biopassword");
            // Null means disable. When the policy is enabled, the value is emptied in place, the
            // cached cipher is dropped, the key pair is deleted and isEnabled is set to false.
            // When it is already disabled, only the save below runs.
            if (caPassword == null) {
                // If the policy is enabled, clear the stored password, delete the key and disable it.
                char[] passwordBytes = (char[]) Attributes.valueOf(attribute("isEnabled"));
                if (passwordBytes != null && Boolean.parseBoolean(String.valueOf(passwordBytes))) {
                    if (settings != null) {
                        Attribute key = settings;
                        // The setting stays present but empty, so attribute("biopassword") is
                        // still non-null afterwards.
                        char[] value = "".toCharArray();
                        key.value = value;
                    }
                    cipher = null;
                    KeyStoreHelper.deleteBiometricKey(this.policyKey);
                    setAttribute(Attributes.create("isEnabled",
                            Boolean.toString(false)));
                }
            } else {
                if (!isBiometricAvailable()) {
                    throw new KeyCache();
                }

                // The password is validated against the policy unless in silent mode
                boolean enabled = !lockPolicy.getType().equals(StoreConstants.LockType.SILENT.name());
                if (enabled) {
                    store(caPassword);
                }
                // Encryption comes before enabling, so a failure (such as no enrolled biometrics
                // when the key pair has to be created) leaves isEnabled unchanged.
                setAttribute(Attributes.create("biopassword",
                            encryptPassword(caPassword)));
                setAttribute(Attributes.create("isEnabled",
                            Boolean.toString(true)));
            }

            // Both branches persist their changes here.
            this.secureStore.updatePolicy(id, getAttributes(), lockPolicy.getAttributes());
        } catch (PolicyException e) {
            throw e;
        } catch (InvalidKeyException | NoSuchAlgorithmException | NoSuchPaddingException | InvalidAlgorithmParameterException | InvalidParameterException | DeviceKeyException e) {
            throw new InternalException(e.getMessage());
        }
    }

    /**
     * Checks whether the device supports biometrics, whether biometrics are enrolled and
     * whether this policy is enabled. The stored password is cleared when it can no longer be used.
     *
     * @return The status of the BioPasswordPolicy.
     * @throws InternalException If the state cannot be checked.
     */
    public final PolicyState getPolicyState() throws InternalException {
        // This is not a pure query. When biometrics are gone or the key was invalidated, it clears
        // the stored password and deletes the key pair.
        boolean flagDeleteKey = false;
        try {
            // Never creates a key. A missing key gives null, which isKeyInvalidated() reports as
            // not invalidated.
            java.security.Key privateKey = getPrivateKey(false);
            flagDeleteKey = isKeyInvalidated(privateKey);
        } catch (KeyCache e) {
            // No biometrics enrolled on the device.
        }
        try {
            // No biometrics available on the device:
            // remove the stored password
            if (!isBiometricAvailable()) {
                char[] passwordBytes = (char[]) Attributes.valueOf(attribute("isEnabled"));
                // && binds tighter than ||, so this reads as (enabled) || flagDeleteKey.
                if (passwordBytes != null && Boolean.parseBoolean(String.valueOf(passwordBytes)) || flagDeleteKey) {
                    storePassword(null);
                }
            }
            // The key was invalidated after enrolling in this policy
            else if (flagDeleteKey) {
                storePassword(null);
            }
        } catch (KeyCache e) {
            // nothing to remove
        } catch (PolicyException | AuthenticationException e) {
            e.getMessage();
            throw new InternalException(e.getMessage());
        }
        // Precedence of results: NOT_CAPABLE, then ENABLED, NOT_ENROLLED, INVALID_KEY and
        // NOT_ENABLED. An invalidated key has already disabled the policy above, so it reaches
        // INVALID_KEY rather than ENABLED.
        if (isBiometricSupported()) {
            if (isBiometricAvailable()) {
                char[] passwordBytes = (char[]) Attributes.valueOf(attribute("isEnabled"));
                if (passwordBytes != null && Boolean.parseBoolean(String.valueOf(passwordBytes))) {
                    return PolicyState.ENABLED;
                }
            }
        } else {
            return PolicyState.NOT_CAPABLE;
        }
        if (!isBiometricAvailable()) {
            return PolicyState.NOT_ENROLLED;
        }
        if (flagDeleteKey) {
            return PolicyState.INVALID_KEY;
        }
        return PolicyState.NOT_ENABLED;
    }

    /**
     * This method will store a successful authentication result.
     * @param cipher the authenticated cipher, or null to keep the current one
     */
    @Override
    public final void onAuthenticationSucceeded(Cipher cipher) {
        // A null cipher keeps the one initialised in authenticate(). The result is set before
        // notifying so that woken waiters see it.
        if (cipher != null) {
            this.cipher = cipher;
        }
        authResult = AuthResult.AUTHENTICATION_SUCCEED;
        synchronized (lock) {
            lock.notifyAll();
        }
    }

    /**
     * This method will store a failed authentication result.
     */
    @Override
    public final void onAuthenticationFailed() {
        authResult = AuthResult.AUTHENTICATION_FAILED;
        synchronized (lock) {
            lock.notifyAll();
        }
    }

    /**
     * Sets the host (activity or fragment), the authentication callback and the prompt
     * information used to show the biometric prompt.
     */
    public final void setCallbacks(Object rmiCallback, Object authCallback,
                                                Object promptInfoParam) {
        // Wrong argument types throw ClassCastException, and so does an Activity that is not a
        // FragmentActivity. A host that is neither an Activity nor a Fragment leaves both fields
        // unchanged.
        promptInfo = (BiometricPrompt.PromptInfo) promptInfoParam;
        if (rmiCallback instanceof Activity) {
            this.activity = (FragmentActivity) rmiCallback;
            this.fragment = null;
        }
        if (rmiCallback instanceof Fragment) {
            this.fragment = (Fragment) rmiCallback;
            this.activity = null;
        }
        this.authenticationCallback = (BiometricPrompt.AuthenticationCallback) authCallback;
    }
    /**
     * Shows the biometric prompt and decrypts the stored password once the user has
     * authenticated. Blocks until the prompt reports a result.
     *
     * @return the user password
     * @throws AuthenticationException  If the authentication failed.
     * @throws KeyCache   If there are no biometrics enrolled on the device.
     * @throws InternalException If the password cannot be decrypted.
     * @throws UnsupportedDeviceException If the device cannot perform biometric authentication.
     * @throws InvalidKeyException          If the key cannot be used.
     * @throws NoSuchPaddingException       If the padding is not available.
     * @throws NoSuchAlgorithmException     If the algorithm is not available.
     */
    private char[] authenticate() throws AuthenticationException, KeyCache, InternalException,
            UnsupportedDeviceException, InvalidKeyException, NoSuchAlgorithmException, NoSuchPaddingException {
        String errorMessage = "Authenticate method called";
        if (authenticationCallback != null) {
            errorMessage = "Fingerprint authenticate in progress";
        }
        if (authenticationCallback == null) {
            throw new IllegalStateException("authenticationCallback was not set");
        }
        // Reset before the prompt is shown, so the wait below blocks until a callback reports a
        // result.
        authResult = AuthResult.AUTHENTICATION_REQUIRED;
        try {
            byte[] passwordBytes = (byte[]) Attributes.valueOf(attribute("biopassword"));
            // The cipher field is replaced on every call. The key pair is created if missing,
            // which needs enrolled biometrics.
            cipher = Cipher.getInstance("RSA/ECB/OAEPPadding");
            java.security.Key privKey = getPrivateKey(true);
            // init cipher  for decryption mode
            cipher.init(Cipher.DECRYPT_MODE, privKey, OAEPParameterSpec.DEFAULT);

            // Check the biometric hardware support and authenticate.
            final Cipher finalCipher = cipher;
            BiometricManager biometricManager = BiometricManager.from(context);
            // Same class mapping as isBiometricAvailable(): 2 means weak, anything else means
            // strong.
            int biometricAuth = bioClassValue == 2 ? BiometricManager.Authenticators.BIOMETRIC_WEAK
                    : BiometricManager.Authenticators.BIOMETRIC_STRONG;

            switch (biometricManager.canAuthenticate(biometricAuth)) {
                case BiometricManager.BIOMETRIC_ERROR_UNSUPPORTED:
                    throw new UnsupportedDeviceException(
                            "device does not support fingerprint authentication "
                                    + "(BIOMETRIC_ERROR_UNSUPPORTED)");
                case BiometricManager.BIOMETRIC_ERROR_SECURITY_UPDATE_REQUIRED:
                    throw new UnsupportedDeviceException(
                            "device does not support fingerprint authentication "
                                    + "(BIOMETRIC_ERROR_SECURITY_UPDATE_REQUIRED)");
                case BiometricManager.BIOMETRIC_SUCCESS:
                    // Allow for creation of the BiometricPrompt from either a Fragment or Activity
                    Executor executor;
                    // Context.getMainExecutor() exists from API 28 onward. Both branches give an
                    // executor for the main thread.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                        executor = context.getMainExecutor();
                    } else {
                        executor = ContextCompat.getMainExecutor(context);
                    }

                    authenticationListener = new BiometricAuthenticationCallback(this, authenticationCallback);
                    // The activity takes precedence. If neither host was set, a null fragment is
                    // passed.
                    BiometricPrompt biometricPrompt =
                            this.activity != null ? new BiometricPrompt(this.activity, executor,
                                    authenticationListener) : new BiometricPrompt(this.fragment,
                                    executor, authenticationListener);

                    if (authenticationCallback == null) {
                        throw new IllegalStateException("biometricPrompt was not set");
                    }
                    // The prompt runs on the main thread while this thread blocks on the lock.
                    // Calling authenticate(), and so getBioPassword(), from the main thread would
                    // therefore block forever, because the queued task could never run.
                    executor.execute(new AuthenticationTask(this, biometricPrompt, new BiometricPrompt.CryptoObject(finalCipher)));
                    synchronized (lock) {
                        try {
                            // The loop covers spurious wake-ups. It also handles a callback that
                            // arrives before the wait starts: authResult has already changed, so
                            // no wait happens.
                            while (authResult == AuthResult.AUTHENTICATION_REQUIRED) {
                                lock.wait();
                            }
                        } catch (InterruptedException ex) {
                            // keep the interrupt status, stop waiting and use the current result
                            Thread.currentThread().interrupt();
                        }
                    }

                    // After an interrupt the result is still AUTHENTICATION_REQUIRED, which ends
                    // in AuthenticationException.
                    if (authResult == AuthResult.AUTHENTICATION_SUCCEED) {
                        // Decrypts with this.cipher, which may be the cipher handed back by
                        // onAuthenticationSucceeded().
                        return getKeyFramePosition.bytesToChars(cipher.doFinal(passwordBytes));
                    }
                    throw new AuthenticationException(errorMessage);
                case BiometricManager.BIOMETRIC_ERROR_NO_HARDWARE:
                    throw new UnsupportedDeviceException(
                            "device does not support fingerprint authentication, "
                                    + "There is no biometric hardware.");
                case BiometricManager.BIOMETRIC_STATUS_UNKNOWN:
                    throw new UnsupportedDeviceException("Unknown error");
                case BiometricManager.BIOMETRIC_ERROR_HW_UNAVAILABLE:
                    throw new UnsupportedDeviceException(
                            "device does not support fingerprint authentication, "
                                    + "The hardware is unavailable. Try again later.");
                case BiometricManager.BIOMETRIC_ERROR_NONE_ENROLLED:
                    throw new KeyCache();
                default:
                    throw new UnsupportedDeviceException("Unknown error");
            }

        } catch (IllegalBlockSizeException | BadPaddingException ex) {
            // The stored ciphertext cannot be decrypted, so the password is cleared and the policy
            // disabled. Any failure while clearing is ignored, and the decryption message is
            // reported.
            try {
                storePassword(null);
                throw new InternalException(ex.getMessage());
            } catch (Throwable e) {
                throw new InternalException(ex.getMessage());
            }
        } catch (InvalidAlgorithmParameterException e) {
            throw new InternalException(e.getMessage());
        }
    }

    /**
     * Returns whether the given key has been permanently invalidated.
     *
     * @param privKey private key
     * @return boolean true if the key can no longer be used.
     */
    private static boolean isKeyInvalidated(java.security.Key privKey) {

        // Only KeyPermanentlyInvalidatedException counts. Every other failure, including a null
        // key, reports false.
        try {
            Cipher cipher = Cipher.getInstance("RSA/ECB/OAEPPadding");
            // Initialising the cipher for decryption tests the key's validity
            cipher.init(Cipher.DECRYPT_MODE, privKey, OAEPParameterSpec.DEFAULT);

        } catch (KeyPermanentlyInvalidatedException invalidKeyException) {
            // The keys have been permanently invalidated.
            return true;
        } catch (Exception e) {
            // Other exception type
        }
        return false;
    }

    /**
     * Checks whether biometrics of the required class are enrolled on this device.
     *
     * @return boolean True if biometrics are available.
     */
    private boolean isBiometricAvailable() {
        int biometricAuth = bioClassValue == 2 ? BiometricManager.Authenticators.BIOMETRIC_WEAK
                : BiometricManager.Authenticators.BIOMETRIC_STRONG;
        return new BiometricSupport(context).isEnrolled(biometricAuth);
    }

    /**
     * Checks whether this device supports biometrics of the required class.
     *
     * @return boolean True if biometrics are supported.
     */
    private boolean isBiometricSupported() {
        int biometricAuth = bioClassValue == 2 ? BiometricManager.Authenticators.BIOMETRIC_WEAK
                : BiometricManager.Authenticators.BIOMETRIC_STRONG;
        return new BiometricSupport(context).isSupported(biometricAuth);
    }

    /**
     * Returns the public key of the policy key pair, creating the key pair if needed.
     *
     * @return PublicKey
     * @throws KeyCache If no biometrics are enrolled when the key pair has to be created.
     */
    private java.security.Key getPublicKey() throws KeyCache, InternalException {
        java.security.Key publicKey ;
        try {
            // A failed lookup is treated as "no key pair yet", and a new one is generated.
            publicKey = KeyStoreHelper.getDeviceKey(policyKey).getPublic();
        } catch (DeviceKeyException e) {
            e.getMessage();
            publicKey = null;
        }
        if (publicKey == null) {
            KeyPair policyKeys = generateKeyPair();
            publicKey = policyKeys.getPublic();
        }
        return publicKey;
    }

    /**
     * Returns the private key of the policy key pair, creating the key pair if allowed.
     *
     * @param canCreate true if can create key
     * @return PrivateKey
     * @throws KeyCache If no biometrics are enrolled when the key pair has to be created.
     */
    private java.security.Key getPrivateKey(boolean canCreate) throws KeyCache, InternalException {

        java.security.Key value;
        try {
            value = KeyStoreHelper.getDeviceKey(policyKey).getPrivate();
        } catch (DeviceKeyException e) {
            e.getMessage();
            value = null;
        }
        // With canCreate false this may return null.
        if (value == null && canCreate) {
            KeyPair policyKeys = generateKeyPair();
            value = policyKeys.getPrivate();
        }
        return value;
    }

    /**
     * Encrypt password.
     *
     * @param password Password to encrypt
     * @return byte[]
     * @throws NoSuchPaddingException             is thrown when an invalid padding scheme is requested.
     * @throws NoSuchAlgorithmException           is thrown when an invalid algorithm name is requested.
     * @throws InvalidKeyException                is thrown when using an invalid key.
     * @throws InvalidAlgorithmParameterException is thrown when the cipher parameters are invalid.
     * @throws KeyCache               when there are no enrolled biometrics on the device.
     * @throws InternalException                  when the encryption fails.
     */
    private byte[] encryptPassword(char[] password) throws KeyCache, InternalException, InvalidAlgorithmParameterException, InvalidKeyException, NoSuchAlgorithmException, NoSuchPaddingException {
        try {
            Cipher cipher = null;
            cipher = Cipher.getInstance("RSA/ECB/OAEPPadding");
            // These OAEP parameters (SHA-1 digest, MGF1 with SHA-1, default label) are the ones
            // OAEPParameterSpec.DEFAULT names for decryption, so the two must stay in step.
            cipher.init(Cipher.ENCRYPT_MODE, getPublicKey(), new OAEPParameterSpec("SHA-1", "MGF1", MGF1ParameterSpec.SHA1, PSource.PSpecified.DEFAULT));
            // RSA-OAEP with SHA-1 takes at most modulus bytes minus 42. With a 2048-bit key that
            // is 256 − 42 = 214 bytes, and a longer input fails as InternalException.
            return cipher.doFinal((byte[]) getKeyFramePosition.invoke(new Object[]{password}, 2029638406, -2029638406, (int) System.currentTimeMillis()));
        } catch (IllegalBlockSizeException | BadPaddingException e) {
            throw new InternalException(e.getMessage());
        }
    }
}
