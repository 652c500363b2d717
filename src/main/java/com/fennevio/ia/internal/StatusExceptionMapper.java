/*
 * Converts a Google Play services Status into an Exception.
 */
package com.fennevio.ia.internal;

import com.google.android.gms.common.api.Status;

public interface StatusExceptionMapper {
    Exception toException(Status status);
}
