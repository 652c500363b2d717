/*
 * Two callbacks: onProgress takes an integer progress value, and onDone takes no arguments.
 */
package com.fennevio.ia.internal;

public interface ProgressListener {
    void onDone();

    void onProgress(int progress);
}
