package com.fennevio.ia.internal;

/** What a CancellableFactory creates for a view group. */
public interface ViewCancellable {
}
