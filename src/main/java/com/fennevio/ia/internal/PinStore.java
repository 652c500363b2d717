package com.fennevio.ia.internal;

import java.util.concurrent.ConcurrentHashMap;

/**
 * The pins of each pinned host, keyed by host name (DeviceProvider.hostCache), as the pinning
 * trust manager looks them up by the certificate's name.
 */
public final class PinStore extends ConcurrentHashMap<String, PinList> {
}
