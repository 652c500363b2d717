package com.fennevio.ia.internal;

/** Base of DefaultValueImpl, built with no arguments. */
public class ValueBase {
}
