package com.fennevio.ia.internal;

import java.io.Closeable;

class tryShow implements Closeable {
    /**
     * The empty block only takes and releases this object's monitor, waiting out any current
     * holder.
     */
    @Override
    public void finalize() {
        synchronized (this) {
        }
    }

    @Override // java.io.Closeable, java.lang.AutoCloseable
    public void close() {
        // always fails with a NullPointerException
        throw null;
    }
}
