/*
 * Contract for turning a byte array plus a TransformInput into a TransformResult, or failing with
 * TransformException.
 */
package com.fennevio.ia.internal;

public interface ByteTransformer extends TransformerBase {
    TransformResult transform(TransformInput input, byte[] bArr) throws TransformException;
}
