/*
 * Feature toggle with an int mask, a membership test and a default.
 */
package com.fennevio.ia.internal;

public interface FeatureFlag {
    int getMask();

    boolean enabledIn(int flags);

    boolean enabledByDefault();
}
