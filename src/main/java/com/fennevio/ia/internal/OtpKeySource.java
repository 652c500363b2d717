package com.fennevio.ia.internal;

/**
 * The key an OTP generator works with, as the secure store keeps it: its attributes (algorithm
 * settings and counters), its secret under the user's password or biometrics, and the write-back
 * of changed attributes. The store's key entry provides it to the generators it creates. The
 * failures below are how the store reports why a key could not be opened; the generators turn
 * them into the SDK's exceptions.
 */
public interface OtpKeySource {
    /** The key's stored attributes, readable without the password. */
    Attribute[] getAttributes();

    /** Opens the key with the password (null when the policy needs none). */
    CredentialsSource open(char[] password) throws Exception;

    /** Stores the credentials' attributes back with the key. */
    void save(CredentialsSource credentials) throws Exception;

    /** Seconds the server clock is ahead of this device's clock. */
    long getTimeOffset();

    class KeyAuthenticationException extends Exception {
        /** Tries left before the key locks; -1 when not counted. */
        public final int reason;

        public KeyAuthenticationException(String message, int reason) {
            super(message);
            this.reason = reason;
        }
    }

    class ExpiredPasswordException extends Exception {
        public final long expiryTime;

        public ExpiredPasswordException(String message, long expiryTime) {
            super(message);
            this.expiryTime = expiryTime;
        }
    }

    class BadParameterException extends Exception {
        public final String parameterName;

        public BadParameterException(String parameterName, String message) {
            super(message);
            this.parameterName = parameterName;
        }
    }

    class InternalFailureException extends Exception {
        public InternalFailureException(String message) {
            super(message);
        }
    }

    class UnsupportedAlgorithmException extends Exception {
        public UnsupportedAlgorithmException(String message) {
            super(message);
        }
    }

    class MissingParameterException extends Exception {
        public MissingParameterException(String message) {
            super(message);
        }
    }

    class CredentialsLostException extends Exception {
        public CredentialsLostException(String message) {
            super(message);
        }
    }

    class UserAuthRequiredException extends Exception {
        public UserAuthRequiredException(String message) {
            super(message);
        }
    }

    class NoFingerprintException extends Exception {
        public NoFingerprintException(String message) {
            super(message);
        }
    }

    class MissingPasswordException extends Exception {
        public MissingPasswordException(String message) {
            super(message);
        }
    }
}
