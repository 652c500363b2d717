/*
 * Factory producing an AppLogger for a given name string.
 */
package com.fennevio.ia.internal;

public interface LoggerFactory {
    AppLogger getLogger(String name);
}
