package com.fennevio.ia.internal;

public final class LocaleManagerCompat {
    /**
     * Shared marker instances, each created once when the class loads.
     */
    public static final NotificationChannelGroupCompatBuilder NULL_VALUE = new NotificationChannelGroupCompatBuilder("NULL");
    public static final NotificationChannelGroupCompatBuilder UNINITIALIZED = new NotificationChannelGroupCompatBuilder("UNINITIALIZED");
    public static final NotificationChannelGroupCompatBuilder DONE = new NotificationChannelGroupCompatBuilder("DONE");
}
