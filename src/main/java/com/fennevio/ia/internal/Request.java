package com.fennevio.ia.internal;

/** A request that a ResultHandler is handed with its result; it names no members. */
public interface Request {
}
