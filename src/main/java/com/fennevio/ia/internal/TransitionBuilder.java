/*
 * Holds one set of identifiers, initially an immutable empty set.
 */
package com.fennevio.ia.internal;

import java.util.Collections;
import java.util.Set;

final class TransitionBuilder {

  Set<String> identifiers = Collections.emptySet();
}
