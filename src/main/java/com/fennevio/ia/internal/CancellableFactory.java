/*
 * Builds a ViewCancellable for the given ViewGroup; implementations choose the concrete type.
 */
package com.fennevio.ia.internal;

import android.view.ViewGroup;

public interface CancellableFactory {
    ViewCancellable createCancellable(ViewGroup viewGroup);
}
