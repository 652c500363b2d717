package com.fennevio.ia.internal;

/** Describes an element; ElementKey.describe returns its description when it has one. */
public class Descriptor {
    public String description;
}
