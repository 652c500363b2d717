/*
 * Writes JSON structural tokens with no indentation or line breaks: brackets and braces are
 * emitted literally, separators come from a JsonWriterConfig derived from DEFAULT_CONFIG, and an
 * optional string goes between root-level values. The JsonOutput passed to each callback is the
 * only sink.
 */
package com.fennevio.ia.internal;

import java.io.Serializable;

public final class JsonSeparators implements JsonFormatter, Serializable {
    private String rootValueSeparator;

    private JsonWriterConfig config;

    public JsonSeparators() {
        this(DEFAULT_ROOT_VALUE_SEPARATOR.toString());
    }

    private JsonSeparators(String str) {
        this.rootValueSeparator = str;
        JsonWriterConfig jsonWriterConfig = DEFAULT_CONFIG;
        // When the default spacing is already NONE, the default config object is reused instead of
        // copying it.
        JsonWriterConfig.Spacing spacing = jsonWriterConfig.objectFieldValueSpacing;
        JsonWriterConfig.Spacing noSpacing = JsonWriterConfig.Spacing.NONE;
        // Same separators as the default, but without spacing around the field/value separator.
        this.config = spacing != noSpacing ? new JsonWriterConfig(jsonWriterConfig.rootSeparator, jsonWriterConfig.objectFieldValueSeparator, noSpacing, jsonWriterConfig.objectEntrySeparator, jsonWriterConfig.objectEntrySpacing, jsonWriterConfig.objectEmptySeparator, jsonWriterConfig.arrayValueSeparator, jsonWriterConfig.arrayValueSpacing, jsonWriterConfig.arrayEmptySeparator) : jsonWriterConfig;
    }

    /**
     * Left empty so nothing, such as newlines or indentation, is written before object entries.
     */
    @Override
    public final void beforeObjectEntries(JsonOutput output) {
    }

    @Override
    public final void writeArrayValueSeparator(JsonOutput output) {
        output.writeRaw(this.config.arrayValueSeparator);
    }

    @Override
    public final void writeEndArray(JsonOutput output, int i) {
        output.writeRaw(']');
    }

    @Override
    public final void writeStartObject(JsonOutput output) {
        output.writeRaw('{');
    }

    @Override
    public final void writeObjectFieldValueSeparator(JsonOutput output) {
        output.writeRaw(this.config.objectFieldValueSeparator);
    }

    @Override
    public final void beforeArrayValues(JsonOutput output) {
    }

    @Override
    public final void writeObjectEntrySeparator(JsonOutput output) {
        output.writeRaw(this.config.objectEntrySeparator);
    }

    @Override
    public final void writeRootValueSeparator(JsonOutput output) {
        // A null root separator means consecutive root values are written back to back with
        // nothing between them.
        String str = this.rootValueSeparator;
        if (str != null) {
            output.writeRaw(str);
        }
    }

    @Override
    public final void writeEndObject(JsonOutput output, int i) {
        output.writeRaw('}');
    }

    @Override
    public final void writeStartArray(JsonOutput output) {
        output.writeRaw('[');
    }
}
