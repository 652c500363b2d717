package com.fennevio.ia.internal;

import java.io.Serializable;
import java.util.TimeZone;

/**
 * Only the enum class is stored, so readResolve rebuilds the list from the class's current
 * constants rather than from the serialized entries.
 */
public final class EnumSerializationProxy<E extends Enum<E>> implements Serializable {
    private final Class<E> enumType;

    public EnumSerializationProxy(E[] entries) {
        NullChecks.checkParameter((Object) entries, "");
        // The array's component type gives the enum class even when the array is empty.
        Class componentType = entries.getClass().getComponentType();
        NullChecks.checkNotNull((Object) componentType);
        this.enumType = componentType;
    }

    // Rebuilds the entry list from the enum's constants after deserialization.
    private final Object readResolve() {
        Object[] enumConstants = this.enumType.getEnumConstants();
        NullChecks.checkExpression(enumConstants, "");
        Enum[] enumArr = (Enum[]) enumConstants;
        NullChecks.checkParameter((Object) enumArr, "");
        return new EnumEntryList(enumArr);
    }

    public static final class Holder {
        public static final Holder INSTANCE = new Holder((byte) 0);
        private Long id;
        private TimeZone timeZone;

        private Holder() {
        }

        private Holder(byte b) {
            this.id = null;
            this.timeZone = null;
        }
    }
}
