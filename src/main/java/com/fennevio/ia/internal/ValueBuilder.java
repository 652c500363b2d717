package com.fennevio.ia.internal;

public final class ValueBuilder<T> extends JsonMapper<T> {

    protected ValueBuilder(MapperRegistry registry) {
        super(registry);
    }

    @Override
    public final JsonMapper<JsonValue> startObject(String key) {
        return DefaultMappers.DEFAULT;
    }

    @Override
    public final JsonMapper<JsonValue> startArray(String key) {
        return DefaultMappers.DEFAULT;
    }

    @Override
    public final Object createObject() {
        return new JsonObjectMap();
    }

    @Override
    public final Object createArray() {
        return new JsonArrayList();
    }

    @Override
    public final void setValue(Object current, String key, Object value) {
        ((JsonObjectMap) current).put(key, value);
    }

    @Override
    public final void addValue(Object current, Object value) {
        ((JsonArrayList) current).add(value);
    }
}
