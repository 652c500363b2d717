/*
 * Empty final class that declares no members and holds no state.
 */
package com.fennevio.ia.internal;

public final class QwertyMode {
}
