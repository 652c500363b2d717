/*
 * Extends UnsupportedDeviceException with a second string, the detail, set at construction;
 * getDetail returns it and also steps two static counters that every instance shares.
 */
package com.fennevio.ia.internal;

import com.fennevio.ia.service.exception.UnsupportedDeviceException;

public final class DetailedUnsupportedDeviceException extends UnsupportedDeviceException {
    private static int branchState = 1;
    private String detail;
    private static int branchCounter = 0;

    public DetailedUnsupportedDeviceException(String message, String detail) {
        super(message);
        this.detail = detail;
    }

    public final String getDetail() {
        int counter = branchCounter;
        // Opaque branch counters; the throw is never taken at runtime
        int next = (counter ^ 19) + ((counter & 19) << 1);
        // next is counter + 19, because xor plus twice the and equals the sum; starting from 0,
        // next is 19 (odd, so no throw), and branchCounter becomes (19 + 93) % 128 = 112, which
        // keeps it even.
        int state = next % 128;
        branchState = state;
        if (next % 2 == 0) {
            throw null;
        }
        String result = this.detail;
        state += 93;
        branchCounter = state % 128;
        int parity = state % 2;
        return result;
    }
}
