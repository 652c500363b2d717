package com.fennevio.ia.internal;

/** Base of UtilityGroup, built with no arguments; it names no members. */
class UtilityGroupBase {
}
