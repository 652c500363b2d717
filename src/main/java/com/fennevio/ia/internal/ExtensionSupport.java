package com.fennevio.ia.internal;

/** Base that ExtensionBase gives a final concrete type. */
public class ExtensionSupport {
}
