package com.fennevio.ia.internal;

import com.fennevio.ia.service.transaction.Container;

/**
 * The outcome of creating or renewing a container (TransactionService): the container made, or
 * why it failed, with the SDK's error code and, for a wrong password, the tries left.
 */
public class ContainerResult {
    public boolean success;
    public Status status;
    public String message;
    /** The SDK ErrorCode value, 0 when none. */
    public int errorCode;
    /** Google Play services' own code when Play services are too old. */
    public int nativeErrorCode;
    public int remainingTries;
    public Container container;

    public enum Status {
        DEFAULT,
        ERROR_AUTHENTICATION,
        ERROR_AUTHENTICATION_INCORRECT_PASSWORD,
        ERROR_AUTHENTICATION_PASSWORD_LOCKED,
        ERROR_AUTHENTICATION_REMAINING_TRIES,
        ERROR_BAD_INVITE_USER_CODE,
        ERROR_BAD_URL,
        ERROR_CREDENTIALS_EXPIRED,
        ERROR_GOOGLE_PLAY_SERVICES_OBSOLETE,
        ERROR_INVALID_ARGUMENT,
        ERROR_PASSWORD_CANCELLED,
        ERROR_PASSWORD_EXPIRED,
        ERROR_PASSWORD_REQUIRED,
        ERROR_REMOTE,
        ERROR_SERIAL_NUMBER_REQUIRED,
        ERROR_UNSUPPORTED_DEVICE,
        ERROR_UNSUPPORTED_OPERATION,
        FINGERPRINT_IN_PROGRESS
    }
}
