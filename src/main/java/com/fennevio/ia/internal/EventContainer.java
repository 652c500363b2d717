package com.fennevio.ia.internal;

/**
 * A container on which events happen, as handed to a ContainerListener.
 */
interface EventContainer {
}
