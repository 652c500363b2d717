package com.fennevio.ia.internal;

/**
 * The notifications an EventManager search finds.
 */
public class NotificationSearchResult {
}
