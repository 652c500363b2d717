package com.fennevio.ia.internal;

/** Base of ArraySet, the named list of items. */
public class BaseSet {
}
