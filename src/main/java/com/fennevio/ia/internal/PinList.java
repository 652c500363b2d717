/*
 * Growable, synchronized list of PinEntry records holding one host's pins.
 */
package com.fennevio.ia.internal;

import java.util.Vector;

public final class PinList extends Vector<PinEntry> {
}
