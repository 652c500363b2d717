package com.fennevio.ia.internal;

/** What the public stopDispatchingItemsChanged constructor is handed; it names no members. */
public class setQwertyMode {
}
