package com.fennevio.ia.internal;

/** The input a ByteTransformer takes with its bytes. */
public class TransformInput {
}
