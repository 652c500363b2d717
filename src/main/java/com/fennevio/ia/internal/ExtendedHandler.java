/*
 * Subtype of EventDispatch.Handler that declares no members of its own.
 */
package com.fennevio.ia.internal;

public interface ExtendedHandler extends EventDispatch.Handler {
}
