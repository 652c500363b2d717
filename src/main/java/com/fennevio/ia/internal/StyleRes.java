package com.fennevio.ia.internal;

import java.io.Serializable;
import java.util.Map;

public final class StyleRes implements Serializable {

    public UseExperimental initial;

    public ConversionAction mode;

    private Map<Class<?>, UseExperimental> cache;

    private UseExperimental[] values;

    static {
        // Calling values() when StyleRes loads makes ValueType initialise first.
        ValueType.values();
    }

    public StyleRes() {
        this(ConversionAction.TryConvert, new UseExperimental());
    }

    private StyleRes(final ConversionAction createMode, final UseExperimental inheritedSize) {
        this.initial = inheritedSize;
        this.mode = createMode;
        this.values = null;
        this.cache = null;
    }

    /**
     * True only for Float, Integer, Boolean and DateTime; every other value, including null, gives
     * false.
     */
    public static boolean isScalarType(final ValueType type) {
        return type == ValueType.Float || type == ValueType.Integer
                || type == ValueType.Boolean
                || type == ValueType.DateTime;
    }
}
