package com.fennevio.ia.internal;

/**
 * The service plugins reach under the name "event"; the caller's listener reaches them through
 * PluginManager.configure.
 */
public class EventService {
}
