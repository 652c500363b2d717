/*
 * HashMap from String keys to RegisteredValue entries that adds no behavior.
 */
package com.fennevio.ia.internal;

import java.util.HashMap;

public final class ValueRegistry extends HashMap<String, RegisteredValue> {
}
