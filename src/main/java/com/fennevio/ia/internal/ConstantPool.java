package com.fennevio.ia.internal;

import java.util.HashMap;
import java.util.Map;

/**
 * The constant pool of a class file being written: each UTF-8 constant gets one index, from 1 on.
 */
final class ConstantPool {
    final int majorVersion;
    private final Map<String, Integer> utf8 = new HashMap<>();

    ConstantPool(int majorVersion) {
        this.majorVersion = majorVersion;
    }

    /**
     * Returns the index of value, adding it when it is new.
     */
    int addUtf8(String value) {
        Integer index = this.utf8.get(value);
        if (index == null) {
            index = this.utf8.size() + 1;
            this.utf8.put(value, index);
        }
        return index;
    }
}
