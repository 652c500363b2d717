package com.fennevio.ia.internal;

/**
 * Adds nothing to AnyRes; it only declares an empty constructor.
 */
final class unit extends AnyRes {
    public unit() {
    }
}
