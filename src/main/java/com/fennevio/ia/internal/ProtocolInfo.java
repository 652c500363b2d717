package com.fennevio.ia.internal;

/** What an OperationFactory is handed; it names no members. */
public interface ProtocolInfo {
}
