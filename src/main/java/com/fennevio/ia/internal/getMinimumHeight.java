package com.fennevio.ia.internal;

/** What getChangingConfigurations looks up by name. */
public interface getMinimumHeight {
}
