/*
 * Declares a single dispose operation that implementing types provide.
 */
package com.fennevio.ia.internal;

public interface DisposableResource {
    void dispose();
}
