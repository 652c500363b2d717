package com.fennevio.ia.internal;

/**
 * A subscription to notifications, as EventManager creates it.
 */
public class Subscription {
}
