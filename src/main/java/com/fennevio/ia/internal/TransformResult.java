package com.fennevio.ia.internal;

/** What a ByteTransformer returns. */
public class TransformResult {
}
