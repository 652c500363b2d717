/*
 * A Node that parses raw bytes from a Source using Options.
 */
package com.fennevio.ia.internal;

public interface Parent extends Node {
    boolean parse(Source source, byte[] data, Options options) throws ParseFailure;
}
