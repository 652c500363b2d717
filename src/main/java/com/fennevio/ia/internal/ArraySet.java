/*
 * Keeps a name and a growable list of Item entries on top of BaseSet.
 */
package com.fennevio.ia.internal;

import java.util.ArrayList;
import java.util.List;

public final class ArraySet extends BaseSet {
	public String name;
	public List<Item> items = new ArrayList<Item>();
}
