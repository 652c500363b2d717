/*
 * A HashMap from string keys to byte arrays that adds no members.
 */
package com.fennevio.ia.internal;

import java.util.HashMap;

public final class ArrayRow extends HashMap<String,byte[]> {
	
}
