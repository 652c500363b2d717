package com.fennevio.ia.internal;

/** The contents a JsonNode exposes. */
public interface NodeContents {
}
