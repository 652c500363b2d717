package com.fennevio.ia.internal;

import kotlin.enums.EnumEntriesKt;
import kotlin.jvm.internal.Intrinsics;

import java.io.Serializable;
import java.util.TimeZone;
import kotlin.enums.EnumEntriesKt;

public final class EnumSerializationProxy<E extends Enum<E>> implements Serializable {
    private final Class<E> enumType;

    public EnumSerializationProxy(E[] entries) {
        Intrinsics.checkNotNullParameter((Object) entries, "");
        // The array's runtime component type is the enum class, so an empty array still yields it.
        Class componentType = entries.getClass().getComponentType();
        Intrinsics.checkNotNull((Object) componentType);
        this.enumType = componentType;
    }

    // Rebuilds the entry list from the enum's constants after deserialization.
    private final Object readResolve() {
        Object[] enumConstants = this.enumType.getEnumConstants();
        Intrinsics.checkNotNullExpressionValue(enumConstants, "");
        Enum[] enumArr = (Enum[]) enumConstants;
        Intrinsics.checkNotNullParameter((Object) enumArr, "");
        return EnumEntriesKt.enumEntries(enumArr);
    }

    /**
     * Singleton whose id and time zone both start as null.
     */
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
