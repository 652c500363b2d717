package com.fennevio.ia.internal;

/**
 * Has no members and serves only as a distinct type.
 */
public final class ConstructorMarker {
}
