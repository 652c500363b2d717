package com.fennevio.ia.internal;

/**
 * The base of the floating-point parser bases {@link AttrRes} and
 * {@link CharSequenceFloatParser}; no file reads a member of it.
 */
abstract class AbstractFloatParser {
}
