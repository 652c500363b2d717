/*
 * Wraps a BoundedConcurrentMap as a Cache. The constructor fills a builder with the initial
 * capacity, with maxSize as the maximum capacity, and with a concurrency level of 4, and every
 * Cache method then forwards to that map. Only the two int settings are serialized because the map
 * is transient, so both readResolve and newInstance give back an empty cache with the same
 * settings.
 */
package com.fennevio.ia.internal;

import java.io.Serializable;
import java.util.Map;
import java.util.function.BiConsumer;

public final class CacheMap<K, V> implements Cache<K, V>, Serializable {

	/**
	 * Creates a cache with the given initial capacity and maximum size
	 */
	public CacheMap(int initialCapacity, int maxSize) {
		super();
		this.initialCapacity = initialCapacity;
		this.maxWeight = maxSize;
		BoundedConcurrentMap.Builder<K, V> builder = new BoundedConcurrentMap.Builder<>();
		// A negative initialCapacity or maxSize is rejected by checkArgument before the value
		// reaches the builder.
		BoundedConcurrentMap.checkArgument(initialCapacity >= 0);
		builder.initialCapacity = initialCapacity;
		long maximumCapacity = maxSize;
		BoundedConcurrentMap.checkArgument(maximumCapacity >= 0L);
		builder.maximumCapacity = maximumCapacity;
		BoundedConcurrentMap.checkArgument(true);
		builder.concurrencyLevel = 4;
		BoundedConcurrentMap.checkState(builder.maximumCapacity >= 0L);
		map = new BoundedConcurrentMap<>(builder);
	}

	/**
	 * Returns a new cache initialized with the same configuration but without
	 * any data.
	 */
	@Override
	public final Cache<K, V> newInstance() {
		return new CacheMap<K, V>(initialCapacity, maxWeight);
	}
	
	
	@Override
	public final V put(K key, V value) {
        return map.put(key, value);
    }
	
	@Override
	public final V putIfAbsent(K key, V value) {
        return map.putIfAbsent(key, value);
    }
	
	@Override
	public final V get(Object key) {
        return map.get(key);
    }
	
	@Override
	public final void clear() {
        map.clear();
    }
	
	@Override
	public final int size() {
        // The map reports its size as a wider type, which is narrowed to the int this Cache method
        // returns.
        return (int)map.size();
    }
	
	@Override
	public final void forEach(BiConsumer<K, V> action) {
		for (Map.Entry<K, V> mapping : map.entrySet())
			action.accept(mapping.getKey(), mapping.getValue());
	}

	// recreates an empty cache with the same configuration after deserialization
	protected final Object readResolve() {
		// Java serialization calls this in place of the deserialized object, whose transient map
		// would be null, so entries are never restored.
		return new CacheMap<K, V>(initialCapacity, maxWeight);
	}

	private int initialCapacity;
	private int maxWeight;

	/**
	 * Built once in the constructor and shared by every delegating method.
	 */
	public transient BoundedConcurrentMap<K, V> map;
}
