package com.fennevio.ia.internal;

/**
 * Where a secret attribute stands; AbstractValueHolder keeps one and names itself by it.
 */
final class AttributePosition {
}
