/*
 * Empty marker interface, implemented by SupervisedServiceConnection as a connection handle.
 */
package com.fennevio.ia.internal;

public interface ServiceConnectionHandle {}
