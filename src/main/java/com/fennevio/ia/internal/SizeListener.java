/*
 * Callback receiving an int size through onSize.
 */
package com.fennevio.ia.internal;

public interface SizeListener {
    void onSize(int size);
}
