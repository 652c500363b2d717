package com.fennevio.ia.internal;

import java.io.IOException;

import net.minidev.json.JSONStyle;

/**
 * A value that writes itself as JSON to an Appendable, compressed or in the given style; see
 * {@link getCancelLabel}.
 */
public interface getHintLaunchesActivity {
    void read(Appendable appendable) throws IOException;

    void Api34Impl(Appendable appendable, JSONStyle style) throws IOException;
}
