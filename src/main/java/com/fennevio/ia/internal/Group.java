package com.fennevio.ia.internal;

/** Base of Placeholder, built with no arguments; it names no members. */
class Group {
}
