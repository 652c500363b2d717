package com.fennevio.ia.internal;

/**
 * Gives the SCIM client its codec, over the mapper JsonMapperFactory configures.
 */
public final class JsonCodecFactory {
    private JsonCodecFactory() {
    }

    public static JsonCodec create() {
        return new JsonCodec(JsonMapperFactory.createMapper());
    }
}
