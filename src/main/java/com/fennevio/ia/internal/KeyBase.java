package com.fennevio.ia.internal;

/**
 * Base of the secure store's key failures (KeyFrames, KeyCycle): a message naming what failed.
 */
public class KeyBase extends Exception {
    public KeyBase(String message) {
        super(message);
    }
}
