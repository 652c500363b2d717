package com.fennevio.ia.internal;

/**
 * A notification of a user, as EventManager reads, searches and updates it.
 */
public class UserNotification {
}
