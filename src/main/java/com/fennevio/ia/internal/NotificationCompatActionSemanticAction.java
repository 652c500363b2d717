package com.fennevio.ia.internal;

import net.minidev.json.JSONStyle;

/**
 * A value that writes itself as JSON text, compressed or in the given style; see
 * {@link getCancelLabel}.
 */
public interface NotificationCompatActionSemanticAction {
    String IconCompatParcelizer();

    String RemoteActionCompatParcelizer(JSONStyle style);
}
