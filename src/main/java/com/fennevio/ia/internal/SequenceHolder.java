/*
 * Declares no fields or methods, so instances carry no state.
 */
package com.fennevio.ia.internal;

public class SequenceHolder {
}
