package com.fennevio.ia.internal;

/** A key a DataProcessor takes. */
public class KeyMaterial {
}
