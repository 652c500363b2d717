package com.fennevio.ia.internal;

/** Holds the Requirement type that UserAuthenticationRequired implements. */
public interface AccessPolicy {
    /** A requirement of an access policy; it names no members. */
    interface Requirement {
    }
}
