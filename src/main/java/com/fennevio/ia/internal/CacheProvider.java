package com.fennevio.ia.internal;

import com.fasterxml.jackson.databind.JavaType;
import com.fasterxml.jackson.databind.JsonDeserializer;
import com.fasterxml.jackson.databind.util.LookupCache;

/**
 * Makes the cache that deserializers are kept in, keyed by type.
 */
public interface CacheProvider {
    LookupCache<JavaType, JsonDeserializer<Object>> create();
}
