/*
 * Holds a coercion mode and a base MutableCoercionConfig, and decides which logical types count as
 * scalar.
 */
package com.fennevio.ia.internal;

import java.io.Serializable;
import java.util.Map;
import com.fasterxml.jackson.databind.cfg.MutableCoercionConfig;
import com.fasterxml.jackson.databind.type.LogicalType;

public final class StyleRes implements Serializable {

    public MutableCoercionConfig initial;

    public CoercionMode mode;

    private Map<Class<?>, MutableCoercionConfig> cache;

    private MutableCoercionConfig[] values;

    static {
        // Calling values() when StyleRes loads makes LogicalType initialise first.
        LogicalType.values();
    }

    public StyleRes() {
        // The default is TryConvert with a new, empty base config.
        this(CoercionMode.TryConvert, new MutableCoercionConfig());
    }

    private StyleRes(final CoercionMode createMode, final MutableCoercionConfig inheritedSize) {
        this.initial = inheritedSize;
        this.mode = createMode;
        this.values = null;
        // Both the per-class cache and the values array start out null.
        this.cache = null;
    }

    /**
     * True for exactly Float, Integer, Boolean and DateTime; every other LogicalType, and null,
     * gives false.
     */
    public static boolean isScalarType(final LogicalType type) {
        return type == LogicalType.Float || type == LogicalType.Integer
                || type == LogicalType.Boolean
                || type == LogicalType.DateTime;
    }
}
