package com.fennevio.ia.internal;

/** Base of unit, built with no arguments; it names no members. */
class AnyRes {
}
