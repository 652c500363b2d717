package com.fennevio.ia.internal;

import android.content.Context;

import java.util.HashMap;

public class ProtectorCache {
    /**
     * Protectors keyed by secure store key. An entry stays until remove is called for that key.
     */
    private static final HashMap<String, Protector> CACHE;

    static {
        AppLoggers.getLogger(ProtectorCache.class);
        CACHE = new HashMap<>();
    }

    /**
     * policy and secureStore must be non-null; the store's secret is read before the type is
     * checked. Type names are compared case-insensitively against enum names.
     */
    public static Protector createProtector(
            final Context context,
            final ProtectionPolicy policy,
            final SecureStore secureStore,
            final char[] secret,
            final DeviceStore deviceStore
    ) throws ParameterException, ProtectionException {

        if (policy == null) {
            throw new ParameterException("No ProtectionPolicy given", "ProtectionPolicy");
        }

        final String pType = policy.getType();
        final char[] key = secureStore.getSecret();
        //  NoProtector
        if (pType.equalsIgnoreCase(PolicyTypes.ProtectionType.NONE.name())) {
            return new NoProtector(policy, key);
        }

        final Long keyId =
                (Long) ParameterUtils.get(
                        policy.getParameters(), "entropyKeyId");
        final byte[] salt =
                (byte[]) ParameterUtils.get(
                        policy.getParameters(), "salt");
        // Every type other than NONE needs an entropy key id or a non-empty salt.
        if (keyId == null && ByteArrays.isEmpty(salt)) {
            throw new ParameterException("Expecting DevicePolicy", "EntropyKeyId or Salt");
        }

        // set entropy material
        java.security.Key entropy = null;
        // Entropy is loaded from the device store only when the device store is not in use and a
        // key id exists. Load failures are wrapped.
        if (!(DeviceStore.isSupported() && deviceStore.supported) && keyId != null) {
            try {
                entropy =
                        deviceStore.loadKey(
                                new EntropyKeys.KeyId(keyId.longValue()).value, key);
            } catch (final Throwable e) {
                throw new ProtectionException("SecureStore has not been properly initialized", e);
            }
        }
        final byte[] entMaterial = entropy != null ? entropy.getEncoded() : null;

        if (pType.equalsIgnoreCase(PolicyTypes.ProtectionType.DEVICE.name())) {
            return new DeviceProtector(policy, entMaterial, salt, deviceStore);
        } else {
            // A SILENT lock policy takes precedence over the plain password and bio-password
            // protectors.
            if (policy.lockPolicy.getType().equalsIgnoreCase(PolicyTypes.LockType.SILENT.name())
                    && (pType.equalsIgnoreCase(PolicyTypes.ProtectionType.PASSWORD.name())
                    || pType.equalsIgnoreCase(PolicyTypes.ProtectionType.BIOPASSWORD.name()))) {
                return new SilentPasswordProtector(
                        context, policy, entMaterial, salt, secret, deviceStore);
            }
            if (pType.equalsIgnoreCase(PolicyTypes.ProtectionType.PASSWORD.name())) {
                return new PasswordProtector(policy, entMaterial, salt, secret, deviceStore);
            } else if (pType.equalsIgnoreCase(PolicyTypes.ProtectionType.BIOPASSWORD.name())) {
                return new BioPasswordProtector(context, policy, entMaterial, salt, secret, deviceStore);
            } else {
                throw new ProtectionException(
                        "Unsupported protector type ".concat(String.valueOf(pType)));
            }
        }
    }

    /**
     * Every failure, including checked exceptions from createProtector, leaves this method
     * unchanged and undeclared.
     */
    public static Protector createStoreProtector(
            final Context context,
            final String secureStoreKey,
            final StoreAdapter adapter,
            final ProtectionPolicy policy,
            final char[] secret
    ) {
        // checked exceptions are rethrown without being declared
        try {
            SecureStore secureStore;
            DeviceStore deviceStore;

            // A policy carrying the secure store key builds its store from its own parameters and
            // runs without a device store.
            if (policy != null && policy.storeKey.equals(SecureStore.KEY)) {
                secureStore = new SecureStore(policy.getParameters());
                deviceStore = null;
            } else {
                try {
                    SecureStorePrefs secureStorePrefs = new SecureStorePrefs(context, secureStoreKey, adapter);
                    ProtectionPolicy.StoreKey storeKey = SecureStore.KEY;
                    SecureStorePrefs.LOG.isDebugEnabled();
                    secureStore = (SecureStore) secureStorePrefs.storage.load(storeKey);
                    deviceStore = DeviceStores.open(context, secureStoreKey, adapter).deviceStore;
                } catch (final Throwable e) {
                    throw new ProtectionException("SecureStore has not been properly initialized", e);
                }
            }
            return createProtector(context, policy, secureStore, secret, deviceStore);

        } catch (final Throwable thrown) {
            throw rethrowUnchecked(thrown);
        }
    }

    /**
     * On a miss, loads the stored policy and builds the protector. If building fails, the
     * exception propagates and nothing is cached.
     */
    public static Protector getProtector(
            final Context applicationContext,
            final String secureStoreKey,
            final StoreAdapter adapter
    ) throws ProtectionException {
        Protector protector;
        if (!CACHE.containsKey(secureStoreKey)) {
            StoredPolicy policy;
            try {
                // the store calls below do not declare the exception they can throw
                if (false) {
                    throw (StoreAccessException) null;
                }
                SecureStorePrefs secureStorePrefs = new SecureStorePrefs(applicationContext, secureStoreKey, adapter);
                ProtectionPolicy.StoreKey storeKey = StoredPolicy.KEY;
                SecureStorePrefs.LOG.isDebugEnabled();
                policy = (StoredPolicy) secureStorePrefs.storage.load(storeKey);
            } catch (final StoreAccessException e) {
                throw new ProtectionException("SecureStore is not properly initialized!");
            }
            protector = ProtectorCache.createStoreProtector(applicationContext, secureStoreKey, adapter, policy, null);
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
        SecureStorePrefs.clear(secureStoreKey);
    }

    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrowUnchecked(final Throwable thrown) throws T {
        throw (T) thrown;
    }
}
