package com.fennevio.ia.internal;

import java.io.Closeable;

/** Base of SubMenuBuilder, which supplies close(). */
public abstract class CloseableBase implements Closeable {
}
