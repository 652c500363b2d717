package com.fennevio.ia.internal;

/**
 * Result of a container registration or renewal as the provisioning screen reads it: the outcome
 * code, and whether the user should be offered to rename the new service.
 */
public final class OperationResult extends TransitionBase {
    private Code code = Code.SUCCESS;
    private boolean renameRequested;

    public Code getCode() {
        return code;
    }

    public void setCode(Code code) {
        this.code = code;
    }

    public boolean isRenameRequested() {
        return renameRequested;
    }

    public void setRenameRequested(boolean renameRequested) {
        this.renameRequested = renameRequested;
    }

    public enum Code {
        SUCCESS,
        CANCELLED,
        NETWORK_ERROR,
        SERVER_ERROR,
        REMOTE_ERROR,
        RESOLVABLE_ERROR,
        INVALID_SECRET_KEY,
        INVALID_USER_ID,
        WRONG_PASSWORD,
        WRONG_PASSWORD_ATTEMPTS,
        PASSWORD_LOCKED,
        PASSWORD_EXPIRED,
        CONTAINER_EXPIRED,
        RETRY,
        FAILED
    }
}
