/*
 * Single-method lookup that maps a name string to a getMinimumHeight.
 */
package com.fennevio.ia.internal;

public interface getChangingConfigurations {
    getMinimumHeight IconCompatParcelizer(String name);
}
