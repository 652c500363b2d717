/*
 * Builds ServiceError values during class initialization; INTERNAL_ERROR holds the hid_error one,
 * with status 400 and no details.
 */
package com.fennevio.ia.internal;

public final class ServiceErrors {
    public static final ServiceError INTERNAL_ERROR;

    static {
        String code = StandardErrors.BASE_ERROR.code;
        String description = StandardErrors.BASE_ERROR.description;
        ErrorObject baseError = StandardErrors.BASE_ERROR;
        new ServiceError(code, description, baseError.httpStatus, StandardErrors.BASE_ERROR.details);
        new ServiceError("grant_expired", "Authenticator is expired", 400, null);
        INTERNAL_ERROR = new ServiceError("hid_error", "Exception occured", 400, null);
    }
}
