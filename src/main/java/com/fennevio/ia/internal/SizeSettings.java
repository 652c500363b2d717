/*
 * Holds one eagerly created, process-wide instance whose public cacheSize (500) and readSize (256)
 * fields callers may change.
 */
package com.fennevio.ia.internal;

import java.io.Serializable;

public final class SizeSettings implements Serializable {
    private static SizeSettings instance = new SizeSettings();
    public int cacheSize = 500;
    public int readSize = 256;

    private SizeSettings() {
    }

    public static SizeSettings getInstance() {
        return instance;
    }
}
