package com.fennevio.ia.internal;

/** The handler an AutoMirrored keeps. */
public interface LayoutDirectionHandler {
}
