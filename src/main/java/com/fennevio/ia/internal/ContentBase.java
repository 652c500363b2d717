package com.fennevio.ia.internal;

/** Base of StateSet, built with no arguments; it names no members. */
class ContentBase {
}
