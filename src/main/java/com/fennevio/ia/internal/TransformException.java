package com.fennevio.ia.internal;

/** What a ByteTransformer throws when the transform fails. */
public class TransformException extends Exception {
}
