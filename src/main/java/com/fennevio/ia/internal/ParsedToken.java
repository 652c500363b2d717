package com.fennevio.ia.internal;

import java.util.Map;

/**
 * A token as WebTokens reads it: its header and its payload as JSON maps.
 */
public class ParsedToken {
    public final Map<String, Object> header;
    public final Map<String, Object> payload;

    public ParsedToken(Map<String, Object> header, Map<String, Object> payload) {
        this.header = header;
        this.payload = payload;
    }
}
