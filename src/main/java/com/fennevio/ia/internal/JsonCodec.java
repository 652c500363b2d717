package com.fennevio.ia.internal;

import com.fasterxml.jackson.databind.ObjectMapper;

import java.io.IOException;
import java.io.Writer;

/**
 * Reads and writes SCIM JSON bodies with the mapper it is given.
 */
public class JsonCodec {
    private final ObjectMapper mapper;

    public JsonCodec(ObjectMapper mapper) {
        this.mapper = mapper;
    }

    public <T> T fromJson(String json, TypeRef<T> type) throws IOException {
        return mapper.readValue(json, type);
    }

    public void toJson(Writer writer, Object value) throws IOException {
        mapper.writeValue(writer, value);
    }
}
