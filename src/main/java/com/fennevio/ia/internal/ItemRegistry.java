/*
 * A Registry of RegisteredItem entries that also exposes its item consumers and providers as sets.
 */
package com.fennevio.ia.internal;

import java.util.Set;

public interface ItemRegistry extends Registry<RegisteredItem>
{
    Set<ItemConsumer> getConsumers();
    
    Set<ItemProvider> getProviders();
}
