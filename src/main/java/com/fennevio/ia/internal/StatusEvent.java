package com.fennevio.ia.internal;

/**
 * A status event carrying its code.
 */
final class StatusEvent {
    final int code;

    StatusEvent(int code) {
        this.code = code;
    }
}
