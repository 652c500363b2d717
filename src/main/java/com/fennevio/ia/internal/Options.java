package com.fennevio.ia.internal;

/** Holds the Option type that a TriggeringOption keeps. */
public class Options {
    /** An option; it names no members. */
    public interface Option {
    }
}
