/*
 * Writes an EnumSet as a JSON-style array of its constants, or as one bare constant when
 * single-element unwrapping applies, using the settings kept by ArrayWriterBase. Each constant
 * goes through the configured element writer or, if none is set, one looked up from the context by
 * the first constant's declaring class and reused for the rest. withSettings returns a new writer
 * copied from this one, while withTypeInfoWriter returns this same instance.
 */
package com.fennevio.ia.internal;

import java.util.EnumSet;

public final class EnumSetWriter extends ArrayWriterBase {

    public EnumSetWriter(ValueType elementType) {
        super(EnumSet.class, elementType, true, null, null);
    }

    private EnumSetWriter(EnumSetWriter fromElementJsonAdapter, PropertyInfo map, TypeInfoWriter options, ValueWriter<?> moshi, Boolean debugFlag) {super(fromElementJsonAdapter, map, options, moshi, debugFlag);
    }

    @Override
    public final boolean hasSingleElement(Object o) {
        return ((EnumSet<?>) o).size() == 1;
    }

    @Override
    public final boolean isEmpty(WriterContext jsonReader, Object o) {
        return ((EnumSet<?>) o).isEmpty();
    }

    @Override
    public final void writeContents(Object o, OutputGenerator jsonWriter, WriterContext map) {
        applyToEach((EnumSet<? extends Enum<?>>) o, jsonWriter, map);
    }

    @Override
    public final void write(Object o, OutputGenerator jsonWriter, WriterContext map) {
        EnumSet<? extends Enum<?>> set = ((EnumSet<? extends Enum<?>>) o);
        // Unwrapping needs exactly one element. An explicit unwrapSingle setting wins, and the
        // context's WRITE_SINGLE_ELEM_ARRAYS_UNWRAPPED feature decides only when unwrapSingle is
        // null. For example, unwrapSingle FALSE keeps the array brackets even with the feature on.
        if (set.size() == 1 && (unwrapSingle == null && map.isEnabled(WriteFeature.WRITE_SINGLE_ELEM_ARRAYS_UNWRAPPED) || unwrapSingle == Boolean.TRUE)) {
            applyToEach((EnumSet<? extends Enum<?>>) o, jsonWriter, map);
        } else {
            jsonWriter.writeStartArray(set);
            applyToEach((EnumSet<? extends Enum<?>>) o, jsonWriter, map);
            jsonWriter.writeEndArray();
        }
    }

    private void applyToEach(EnumSet<? extends Enum<?>> set, OutputGenerator jsonWriter, WriterContext context) {
        ValueWriter<Object> jsonAdapter = elementWriter;
        for (Enum<?> anEnum : set) {
            // The lookup runs at most once per call, because every constant in an EnumSet shares
            // one enum type, so the writer found for the first constant fits them all.
            if (jsonAdapter == null) {
                jsonAdapter = context.findValueWriter(anEnum.getDeclaringClass(), property);
            }
            jsonAdapter.write(anEnum, jsonWriter, context);
        }
    }

    @Override
    public final ArrayWriterBase withSettings(PropertyInfo recordComponent, TypeInfoWriter json, ValueWriter adapterFactory, Boolean directPeerAdapter) {
        return new EnumSetWriter(this, recordComponent, json, adapterFactory, directPeerAdapter);
    }

    @Override
    public final ContainerWriter withTypeInfoWriter(TypeInfoWriter json) {
        return this;
    }
}
