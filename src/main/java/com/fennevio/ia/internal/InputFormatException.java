/*
 * Checked exception type carrying no message, cause or extra state.
 */
package com.fennevio.ia.internal;

public final class InputFormatException extends Exception {}
