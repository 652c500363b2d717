/*
 * Supplies an integer version number through its one method.
 */
package com.fennevio.ia.internal;

public interface VersionProvider {
    int getVersion();
}
