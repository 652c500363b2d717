package com.fennevio.ia.internal;

/**
 * Declares no members, so implementing it adds nothing to a class except the type.
 */
public interface Marker {
}
