package com.fennevio.ia.internal;

/** What ByteTransformer extends. */
public interface TransformerBase {
}
