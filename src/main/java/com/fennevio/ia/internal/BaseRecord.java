package com.fennevio.ia.internal;

/**
 * Base of the stored records; each kind tells its type (ContainerRecord).
 */
public abstract class BaseRecord {
    public abstract int getType();
}
