package com.fennevio.ia.internal;

/** What a MarkerResolver resolves; it names no members. */
public class MarkerType {
}
