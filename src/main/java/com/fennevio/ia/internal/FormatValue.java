/*
 * Immutable-style bundle of formatting options (lenient flag, pattern, ordinal, locale, time zone
 * wrapper and null handling) that can be serialized. fromValues and readResolve both collapse
 * instances that hold nothing but the lenient flag onto three shared constants, EMPTY, TRUE and
 * FALSE, so those states stay single instances. withTimeZone returns a modified copy instead of
 * changing the receiver.
 */
package com.fennevio.ia.internal;

import com.fasterxml.jackson.annotation.Nulls;

import java.io.Serializable;
import com.fasterxml.jackson.annotation.PropertyAccessor;

public class FormatValue implements Serializable {
    /**
     * Shared instances for the only-lenient states: null maps to EMPTY, TRUE to TRUE, FALSE to
     * FALSE.
     */
    public static final FormatValue EMPTY = new FormatValue(null, null, null, null, null, null, null);
    public static final FormatValue FALSE = new FormatValue(Boolean.FALSE, null, null, null, null, null, null);
    public static final FormatValue TRUE = new FormatValue(Boolean.TRUE, null, null, null, null, null, null);
    public Boolean lenient;
    public String locale;
    public Nulls nullHandling;
    public Integer ordinal;
    public String pattern;
    public Nulls contentNulls;
    public transient Wrapper timeZone;

    public static final class Wrapper {
        public final PropertyAccessor delegate;
        public final boolean enabled;

        public Wrapper(PropertyAccessor timeZone2, boolean z) {
            this.delegate = timeZone2;
            this.enabled = z;
        }
    }

    public FormatValue(Boolean bool, String str, Integer num, String str2, Wrapper wrapper, Nulls nulls, Nulls nulls2) {
        this.lenient = bool;
        this.pattern = str;
        this.ordinal = num;
        // An empty locale string is stored as null, so "" and null end up equivalent.
        if (str2 == null || str2.isEmpty()) {
            str2 = null;
        }
        this.locale = str2;
        this.timeZone = wrapper;
        this.nullHandling = nulls;
        this.contentNulls = nulls2;
    }

    public final FormatValue withTimeZone(Wrapper wrapper) {
        // The locale passed here is already normalized, so the copy keeps the same value.
        return new FormatValue(this.lenient, this.pattern, this.ordinal, this.locale, wrapper, this.nullHandling, this.contentNulls);
    }

    public static FormatValue fromValues(Boolean bool, String str, Integer num, String str2) {
        // Only when pattern, ordinal and locale are all null is a constant returned, e.g.
        // fromValues(true, null, null, null) gives TRUE, but fromValues(null, "x", null, null)
        // builds a new instance.
        if (str == null && num == null && str2 == null) {
            if (bool == null) {
                return EMPTY;
            }
            if (bool.booleanValue()) {
                return TRUE;
            }
            return FALSE;
        }
        return new FormatValue(bool, str, num, str2, null, null, null);
    }

    // Keeps the shared constants canonical after deserialization.
    protected Object readResolve() {
        // Any field besides lenient being set means this instance carries real data and is kept;
        // timeZone is transient, so it is always null after default deserialization.
        if (this.pattern != null || this.ordinal != null || this.locale != null || this.timeZone != null || this.nullHandling != null || this.contentNulls != null) {
            return this;
        }
        Boolean bool = this.lenient;
        if (bool == null) {
            return EMPTY;
        }
        if (bool.booleanValue()) {
            return TRUE;
        }
        return FALSE;
    }
}
