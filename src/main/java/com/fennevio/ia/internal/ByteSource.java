/*
 * Declares one call that reads bytes for a service identifier from a container.
 */
package com.fennevio.ia.internal;

public interface ByteSource {
    public byte[] readBytes(Object serviceContainer, String serviceId);
}
