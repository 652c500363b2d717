package com.fennevio.ia.internal;

/**
 * Base of the operation results that tasks hand back to screens (call sites also name it
 * OperationStatus, ResultHelper, ResultInfo, ErrorInfo, TransactionResult and
 * FingerprintResultAccessor): success flag, message, error code, status and remaining tries.
 */
public abstract class TransitionBase {
    private boolean success;
    private String message;
    private int errorCode;
    private Status status;
    private int remainingTries;

    public enum Status {
        ERROR_AUTHENTICATION_INCORRECT_PASSWORD,
        ERROR_AUTHENTICATION_PASSWORD_LOCKED,
        ERROR_AUTHENTICATION_REMAINING_TRIES,
        ERROR_FINGERPRINT_NOT_ENROLLED,
        ERROR_INVALID_FORMAT_PASSWORD,
        ERROR_INVALID_PASSWORD_ALREADY_USED,
        ERROR_INVALID_PASSWORD_ALREADY_USED_SINGULAR,
        ERROR_IN_EXPLICIT_CONTAINER,
        ERROR_PASSWORD_EXPIRED,
        ERROR_PASSWORD_NOT_YET_UPDATABLE,
        ERROR_PASSWORD_REQUIRED,
        ERROR_REMOTE,
        ERROR_TRANSACTION_EXPIRED,
        ERROR_UNRECOVERABLE_ERROR,
        ERROR_UNSUPPORTED_DEVICE,
        FINGERPRINT_AUTHENTICATION_REQUIRED
    }

    // Routes by key + salt: 0 sets the status, 1 reads the message, 2 the success flag, 3 the
    // error code as a suffix for messages.
    public static Object dispatch(Object[] args, int key, int salt, int hash) {
        TransitionBase result = (TransitionBase) args[0];
        switch (key + salt) {
            case 0:
                result.status = (Status) args[1];
                return null;
            case 1:
                return result.message == null ? "" : result.message;
            case 2:
                return result.success;
            default:
                return result.errorCode == 0 ? "" : " (" + result.errorCode + ")";
        }
    }

    // The fingerprint task's name: there key + salt 2 flags a failed result, the others route as dispatch.
    public static Object evaluate(Object[] args, int key, int salt, int hash) {
        return key + salt == 2 ? !((TransitionBase) args[0]).isSuccess() : dispatch(args, key, salt, hash);
    }

    public static Object query(Object[] args, int key, int salt, int hash) {
        return dispatch(args, key, salt, hash);
    }

    public void setSuccess(boolean success) {
        this.success = success;
    }

    public boolean isSuccess() {
        return success;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setErrorCode(int errorCode) {
        this.errorCode = errorCode;
    }

    public int getErrorCode() {
        return errorCode;
    }

    public Status getStatus() {
        return status;
    }

    public void setRemainingTries(int remainingTries) {
        this.remainingTries = remainingTries;
    }

    public int getRemainingTries() {
        return remainingTries;
    }
}
