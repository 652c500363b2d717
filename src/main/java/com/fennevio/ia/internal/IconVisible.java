/*
 * Empty marker interface with no methods to implement.
 */
package com.fennevio.ia.internal;

public interface IconVisible {
}
