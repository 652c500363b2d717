package com.fennevio.ia.internal;

/** What a ResourceHolder gives as its value and raw value; it names no members. */
public class ResourceValue {
}
