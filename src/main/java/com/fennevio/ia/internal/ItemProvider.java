/*
 * Context-aware source that supplies a set of Item objects.
 */
package com.fennevio.ia.internal;

import java.util.Set;

public interface ItemProvider extends ContextAware<ProviderContext> {
    Set<Item> getItems();
}
