package com.fennevio.ia.internal;

import java.util.HashMap;

/**
 * One pin of a host: "alg" (the hash name, UTF-8) and "pin" (the hash of the public key, raw or as
 * hex text).
 */
public final class PinEntry extends HashMap<String, byte[]> {
}
