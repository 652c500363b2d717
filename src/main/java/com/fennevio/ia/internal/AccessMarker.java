package com.fennevio.ia.internal;

/**
 * Final and without members, so only its type carries meaning.
 */
public final class AccessMarker {
}
