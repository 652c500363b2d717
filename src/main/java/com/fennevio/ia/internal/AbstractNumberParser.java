package com.fennevio.ia.internal;

/**
 * The base of the big-integer parser copies; no file reads a member of it.
 */
abstract class AbstractNumberParser {
}
