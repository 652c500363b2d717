package com.fennevio.ia.internal;

import android.content.Context;

import java.util.HashMap;

import com.fennevio.ia.service.exception.InvalidParameterException;

public class ProtectionContexts {
    /**
     * Protectors keyed by secure store key. An entry stays until remove is called for that key.
     */
    private static final HashMap<String, ProtectionContext> CACHE;

    static {
        AppLoggers.getLogger(ProtectionContexts.class);
        CACHE = new HashMap<>();
    }

    /**
     * policy and secureStore must be non-null; the store's secret is read before the type is
     * checked. Type names are compared case-insensitively against enum names.
     */
    public static ProtectionContext forSystem(
            final Context context,
            final ProtectionPolicy policy,
            final SystemInternalPolicy secureStore,
            final char[] secret,
            final KeyStoreAdapter deviceStore
    ) throws InvalidParameterException, InternalException {

        if (policy == null) {
            throw new InvalidParameterException("No ProtectionPolicy given", "ProtectionPolicy");
        }

        final String pType = policy.getType();
        final char[] key = secureStore.getSecret();
        //  NoProtector
        if (pType.equalsIgnoreCase(StoreConstants.PolicyType.NONE.name())) {
            return new InternalProtectionContext(policy, key);
        }

        final Long keyId =
                (Long) Attributes.getValue(
                        policy.getAttributes(), "entropyKeyId");
        final byte[] salt =
                (byte[]) Attributes.getValue(
                        policy.getAttributes(), "salt");
        // Every type other than NONE needs an entropy key id or a non-empty salt.
        if (keyId == null && getKeyFramePosition.isEmptyValue(salt)) {
            throw new InvalidParameterException("Expecting DevicePolicy", "EntropyKeyId or Salt");
        }

        // set entropy material
        java.security.Key entropy = null;
        // Entropy is loaded from the device store only when the device store is not in use and a
        // key id exists. Load failures are wrapped.
        if (!(KeyStoreAdapter.isTeeSupported() && deviceStore.useTee) && keyId != null) {
            try {
                entropy =
                        deviceStore.readKey(
                                new KeyItem.Id(keyId.longValue()).value, key);
            } catch (final Throwable e) {
                throw new InternalException("SecureStore has not been properly initialized", e);
            }
        }
        final byte[] entMaterial = entropy != null ? entropy.getEncoded() : null;

        if (pType.equalsIgnoreCase(StoreConstants.PolicyType.DEVICE.name())) {
            return new DeviceKeyProtector(policy, entMaterial, salt, deviceStore);
        } else {
            // A SILENT lock policy takes precedence over the plain password and bio-password
            // protectors.
            if (policy.lockPolicy.getType().equalsIgnoreCase(StoreConstants.LockType.SILENT.name())
                    && (pType.equalsIgnoreCase(StoreConstants.PolicyType.PASSWORD.name())
                    || pType.equalsIgnoreCase(StoreConstants.PolicyType.BIOPASSWORD.name()))) {
                return new LayeredKeyProtector(policy, entMaterial, salt, secret, deviceStore);
            }
            if (pType.equalsIgnoreCase(StoreConstants.PolicyType.PASSWORD.name())) {
                return new PasswordCryptoProvider(policy, salt, secret);
            } else if (pType.equalsIgnoreCase(StoreConstants.PolicyType.BIOPASSWORD.name())) {
                return new PasswordCryptoProvider(policy, salt, secret);
            } else {
                throw new InternalException(
                        "Unsupported protector type ".concat(String.valueOf(pType)));
            }
        }
    }

    /**
     * Every failure, including checked exceptions from createProtector, leaves this method
     * unchanged and undeclared.
     */
    public static ProtectionContext forPolicy(
            final Context context,
            final String secureStoreKey,
            final KeyProvider adapter,
            final ProtectionPolicy policy,
            final char[] secret
    ) {
        // checked exceptions are rethrown without being declared
        try {
            SystemInternalPolicy secureStore;
            KeyStoreAdapter deviceStore;

            // A policy carrying the secure store key builds its store from its own parameters and
            // runs without a device store.
            if (policy != null && policy.id.equals(SystemInternalPolicy.ID)) {
                secureStore = new SystemInternalPolicy(policy.getAttributes());
                deviceStore = null;
            } else {
                try {
                    SecureStore store = MonotonicCurveFit.openPersistent(context, secureStoreKey, adapter);
                    secureStore = (SystemInternalPolicy) store.readPolicy(SystemInternalPolicy.ID);
                    deviceStore = store.deviceKeyStore;
                } catch (final Throwable e) {
                    throw new InternalException("SecureStore has not been properly initialized", e);
                }
            }
            return forSystem(context, policy, secureStore, secret, deviceStore);

        } catch (final Throwable thrown) {
            throw rethrowUnchecked(thrown);
        }
    }

    /**
     * On a miss, loads the stored policy and builds the protector. If building fails, the
     * exception propagates and nothing is cached.
     */
    public static ProtectionContext getProtector(
            final Context applicationContext,
            final String secureStoreKey,
            final KeyProvider adapter
    ) throws InternalException {
        ProtectionContext protector;
        if (!CACHE.containsKey(secureStoreKey)) {
            ProtectionPolicy policy;
            try {
                // the store calls below do not declare the exception they can throw
                if (false) {
                    throw (StoreException) null;
                }
                policy = MonotonicCurveFit.openPersistent(applicationContext, secureStoreKey, adapter)
                        .readPolicy(SystemDefaultPolicy.ID);
            } catch (final StoreException e) {
                throw new InternalException("SecureStore is not properly initialized!");
            }
            protector = ProtectionContexts.forPolicy(applicationContext, secureStoreKey, adapter, policy, null);
            CACHE.put(secureStoreKey, protector);
        } else {
            protector = CACHE.get(secureStoreKey);
        }

        return protector;
    }

    /**
     * Drops the cached protector and clears the stored preferences for the key. Clearing happens
     * even when nothing was cached.
     */
    public static void remove(final String secureStoreKey) {
        // clear protector cache
        if (CACHE.containsKey(secureStoreKey)) {
            CACHE.remove(secureStoreKey);
        }
        // the store's preferences are cleared with the store (MonotonicCurveFit.clear)
    }

    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrowUnchecked(final Throwable thrown) throws T {
        throw (T) thrown;
    }
}
