package com.fennevio.ia.internal;

import java.util.List;
import kotlin.jvm.internal.markers.KMappedMarker;

/**
 * List of constants of a single enum type, also typed as KMappedMarker.
 */
public interface EnumEntryList<E extends Enum<E>> extends List<E>, KMappedMarker {
}
