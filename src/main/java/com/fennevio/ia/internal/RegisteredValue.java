package com.fennevio.ia.internal;

/** The values a ValueRegistry maps names to; it names no members. */
public class RegisteredValue {
}
