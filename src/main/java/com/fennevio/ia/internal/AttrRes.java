package com.fennevio.ia.internal;

/**
 * A package-private abstract subtype of AbstractFloatParser that adds no members.
 */
abstract class AttrRes extends AbstractFloatParser {
}
