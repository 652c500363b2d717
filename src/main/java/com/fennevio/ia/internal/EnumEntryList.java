package com.fennevio.ia.internal;

import java.util.List;

/**
 * List of constants of a single enum type, also typed as MappedMarker.
 */
public interface EnumEntryList<E extends Enum<E>> extends List<E>, MappedMarker {
}
