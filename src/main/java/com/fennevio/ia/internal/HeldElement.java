package com.fennevio.ia.internal;

/** The element an ElementHolder holds. */
public class HeldElement {
}
