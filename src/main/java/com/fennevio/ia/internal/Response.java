package com.fennevio.ia.internal;

/** Holds the Result type that a ResultHandler is handed. */
public interface Response {
    /** The result of a response; it names no members. */
    interface Result {
    }
}
