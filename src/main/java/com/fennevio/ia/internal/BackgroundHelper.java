/*
 * Empty final class with no members, state or behavior.
 */
package com.fennevio.ia.internal;

public final class BackgroundHelper {
}
