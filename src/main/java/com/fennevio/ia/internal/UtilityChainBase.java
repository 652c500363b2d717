package com.fennevio.ia.internal;

/** Base of UtilityChainMiddle, built with no arguments; it names no members. */
class UtilityChainBase {
}
