package com.fennevio.ia.internal;

import com.fennevio.ia.scim.resources.Resource;

/**
 * Resource operations that also replace a stored resource with an updated copy.
 */
public interface ResourceManager<T extends Resource> extends BaseResourceManager<T> {
    public T update(T resource);
}
