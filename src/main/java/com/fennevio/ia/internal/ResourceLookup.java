/*
 * Abstract lookup exposing two per-class queries through one shared DefaultResourceLookup, created
 * eagerly when the class loads.
 */
package com.fennevio.ia.internal;

public abstract class ResourceLookup {
    private static final ResourceLookup INSTANCE = new DefaultResourceLookup();

    public abstract TestingAccess<?> getOpenForTesting(Class<?> cls);

    public abstract RawResource<?> getRawResource(Class<?> cls);
    public static ResourceLookup getInstance() {
        return INSTANCE;
    }
}
