/*
 * Builds a BoundOperation of type T from a description, protocol info and a signing-key-id policy
 * over byte arrays.
 */
package com.fennevio.ia.internal;

public interface OperationFactory {
    <T> BoundOperation<T> create(
            String description,
            ProtocolInfo protocolInfo,
            SigningKeyIdPolicy<T, byte[]> signingKeyIdPolicy);
}
