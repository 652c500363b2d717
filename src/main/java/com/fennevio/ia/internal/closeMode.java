package com.fennevio.ia.internal;

/** Holds the type of the details an ActionModeCallback receives with its result. */
public final class closeMode {
    public static class IconCompatParcelizer {
    }

    private closeMode() {
    }
}
