package com.fennevio.ia.internal;

/** Base of ClassIdentity. */
public class ValueObject {
}
