package com.fennevio.ia.internal;

import java.util.concurrent.ConcurrentHashMap;
import java.util.regex.Pattern;

public final class updateChildrenFromSolver {
    /**
     * Both map levels are concurrent, so lookups and inserts may come from several threads.
     */
    final ConcurrentHashMap<String, ConcurrentHashMap<String, String>> cache = new ConcurrentHashMap<>();

    static {
        // compiled once at class load; the pattern itself is not kept
        Pattern.compile("\\p{XDigit}+");
    }
}
