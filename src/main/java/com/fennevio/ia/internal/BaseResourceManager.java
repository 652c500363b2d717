package com.fennevio.ia.internal;

import com.fennevio.ia.scim.query.QueryRequest;
import com.fennevio.ia.scim.query.QueryResponse;
import com.fennevio.ia.scim.resources.Resource;

/**
 * Create, lookup by id, and search operations for resources of type T.
 */
public interface BaseResourceManager<T extends Resource> {
    public T create(T resource);

    public T get(String id);

    public QueryResponse<T> search(QueryRequest request);
}
