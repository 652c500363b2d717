package com.fennevio.ia.internal;

public abstract class EncodableRequest {
    /**
     * Built once when the class loads, from the settings in EncoderRegistry.CONFIG, and shared by
     * every encode call.
     */
    private static final DataEncoder ENCODER;

    public abstract RequestContent getContent();

    private EncodableRequest() {
    }

    static {
        DataEncoder.Builder builder = new DataEncoder.Builder();
        EncoderRegistry.CONFIG.configure(builder);
        ENCODER = builder.build();
    }

    public static byte[] encode(Object obj) {
        return ENCODER.encode(obj);
    }
}
