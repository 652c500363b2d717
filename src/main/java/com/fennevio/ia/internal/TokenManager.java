package com.fennevio.ia.internal;

import android.content.Context;

import java.util.HashMap;

/**
 * Creates tokens and forwards store lookups to the secure store built for one user name.
 */
public class TokenManager implements TokenProvider {
    public static final AppLogger logger = AppLoggers.forClass(TokenManager.class);

    // Tokens cached by owner type id followed by the user name
    private static final HashMap<String, Token> instances = new HashMap<>();

    /**
     * Set only by the constructor; every instance method below forwards to it.
     */
    public SecureStore delegate;

    /**
     * Any listed store failure is rethrown as a TokenException, although the constructor declares
     * no checked exception.
     */
    public TokenManager(Context context, String userName, SharedPreferencesWrapper sharedPreferencesWrapper) {
        try {
            this.delegate = SecureStoreFactory.create(context, userName, sharedPreferencesWrapper);
        } catch (SecureStoreException | KeyStoreAccessException | ContainerException | LockException | KeyException
                | CryptoException | StorageException | AuthenticationException | StoreInitializationException
                | StoreAccessException e) {
            // The checked exception leaves the constructor without being declared
            throw sneakyThrow(new TokenException(e.getMessage(), e));
        }
    }

    /**
     * Container and enrollment owner types always get a fresh token and skip the lock, policy and
     * cache steps, so policyType and lockType are never parsed for them.
     */
    public static Token create(Context context, String userName,
            SharedPreferencesWrapper sharedPreferencesWrapper,
            Token.OwnerType storeType,
            String policyType, Container[] enrollmentContainers,
            String lockType, Container[] unlockContainers) throws TokenException {
        final AppLogger logger = TokenManager.logger;
        logger.isDebugEnabled();
        Token token;
        if (storeType.equals(ContainerToken.OWNER_TYPE)) {
            token = new ContainerToken(enrollmentContainers);
        } else if (storeType.equals(EnrollmentToken.OWNER_TYPE)) {
            token = new EnrollmentToken(enrollmentContainers);
        } else {
            Lock lock;
            // valueOf throws IllegalArgumentException for a name outside the enum, before any
            // token is built or cached.
            final Policy.LockType lkType = Policy.LockType.valueOf(lockType);
            switch (lkType) {
                case LOCK:
                    lock = new ContainerLock(unlockContainers);
                    break;
                case DELAY:
                    lock = new DelayLock(unlockContainers);
                    break;
                case SILENT:
                    lock = new SilentLock();
                    break;
                case NONE:
                    lock = new NoLock();
                    break;
                default:
                    throw new TokenException("LockType " + lkType.toString() + " is not supported!");
            }
            logger.isDebugEnabled();
            final Policy.PolicyType type = Policy.PolicyType.valueOf(policyType);
            // Plain concatenation: owner id "7" and user name "user1" give the key "7user1".
            final String key = storeType.id + userName;
            // A cached token keeps the class it was first built with; only its lock and containers
            // are replaced, and the policy type passed now is not applied to it.
            if (instances.containsKey(key)) {
                token = instances.get(key);
                token.lock = lock;
                token.setContainers(enrollmentContainers);
            } else {
                switch (type) {
                    case DEVICE:
                        token = new DeviceToken(storeType, enrollmentContainers, lock);
                        break;
                    case PASSWORD:
                        token = new PasswordToken(context, userName,
                                sharedPreferencesWrapper, storeType, enrollmentContainers, lock, null);
                        break;
                    case BIOPASSWORD:
                        token = new BioPasswordToken(context, userName, sharedPreferencesWrapper,
                                storeType, enrollmentContainers, lock, null);
                        break;
                    default:
                        throw new TokenException(
                                "PolicyType " + type.toString() + " is not supported!");
                }
                // Only tokens built in this branch are cached; container and enrollment tokens
                // never enter the map.
                instances.put(key, token);
            }
            logger.isDebugEnabled();
        }
        return token;
    }

    @Override
    public final void updateContainers(Token.OwnerType ownerType,
                            Container[] enrollmentContainers,
                            Container[] oldUnlockContainers) throws ContainerUpdateException, StoreAccessException, TokenException {
        logger.isDebugEnabled();
        delegate.updateContainers(ownerType, enrollmentContainers, oldUnlockContainers);
    }

    @Override
    public final Token getToken(Token.OwnerType ownerType) {
        logger.isDebugEnabled();
        return delegate.getToken(ownerType);
    }

    public final Token[] getAll(Container[] tokenEnrollmentContainers) throws StoreAccessException {
        logger.isDebugEnabled();
        return delegate.getAll(tokenEnrollmentContainers);
    }

    @Override
    public final Token getTokenBySerialNumber(String tokenSN, Lock unlockChallengeContainer,
            Container[] deviceEnrollmentContainers) throws TokenException {
        logger.isDebugEnabled();
        try {
            return delegate.getTokenBySerialNumber(tokenSN, unlockChallengeContainer, deviceEnrollmentContainers);
        } catch (SecureStoreException | KeyStoreAccessException | ContainerException | LockException | KeyException | CryptoException | StorageException | AuthenticationException e) {
            // Store failures reach callers only as TokenException, with the original kept as the
            // cause.
            throw new TokenException(e.getMessage(), e);
        }
    }

    /**
     * Removes every cached token whose key contains deviceSN anywhere, not only at one end. Any
     * exception, including one from a null deviceSN when the map is not empty, is swallowed.
     */
    public static void clearCache(String deviceSN) {
        try {
            instances.entrySet().removeIf(entry -> entry.getKey().contains(deviceSN));
        } catch (Throwable e) {
            // Failures while clearing the cache are ignored
            e.getMessage();
        }
    }

    /**
     * DelayLock is cast to ContainerLock, so it must stay assignable to it. NoLock and SilentLock
     * set a static state and ignore position.
     */
    public static void setLock(Lock lock, int position,
            boolean lockState) throws LockException {
        ContainerLock sl;
        if (lock instanceof ContainerLock) {
            sl = (ContainerLock) lock;
        } else if (lock instanceof DelayLock) {
            sl = (DelayLock) lock;
        } else if (lock instanceof NoLock) {
            NoLock.setState(lockState);
            return;
        } else if (lock instanceof SilentLock) {
            SilentLock.setState(lockState);
            return;
        } else {
            lock.getType();
            throw new LockException(
                    "LockType " + lock.getType() + " is not supported!");
        }

        sl.setState(position, lockState);
    }

    /**
     * The unchecked cast to T is erased, so the checked exception escapes undeclared. The method
     * never returns normally; the return type only lets callers write throw.
     */
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
