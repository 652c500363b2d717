package com.fennevio.ia.internal;

/** What ByteSigner and DataProcessor extend. */
public interface Fixed {
}
