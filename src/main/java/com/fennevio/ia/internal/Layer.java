package com.fennevio.ia.internal;

public final class Layer extends LayerBase {
    private static final int FINGERPRINT = 409;

    public Layer() {
        super(FINGERPRINT);
    }

    /**
     * Both constructors pass the same code. The title is set on the error object after super.
     */
    public Layer(String title, String message) {
        super(FINGERPRINT, message);
        getError().title = title;
    }
}
