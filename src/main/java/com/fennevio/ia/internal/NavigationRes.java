/*
 * Declares one method that returns a name string.
 */
package com.fennevio.ia.internal;

public interface NavigationRes {
    String getName();
}
