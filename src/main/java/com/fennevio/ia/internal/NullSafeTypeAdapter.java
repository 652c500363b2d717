/*
 * A type adapter that uses an element-level serializer and deserializer when they are given.
 * Otherwise it falls back to a delegate adapter looked up from the gson instance for typeToken.
 * The delegate is fetched on first use and cached in a volatile field shared by read, write and
 * getDelegate. With nullSafe set, a JSON null reads as null and a null value writes as a JSON null
 * without reaching the custom code. FocusRunnable is a nested helper that moves focus away from a
 * SearchView's field and hides the keyboard.
 */
package com.fennevio.ia.internal;

import android.view.View;

import com.google.android.material.search.SearchView;

import java.io.IOException;

public final class NullSafeTypeAdapter<T> extends SerializationDelegatingTypeAdapter<T> {
    private final TypeAdapterFactory skipPast;
    private final ElementDeserializer<T> deserializer;
    /**
     * Cached fallback adapter. Two threads that race may both look it up, and the later assignment
     * stays.
     */
    private volatile TypeAdapter<T> delegate;
    private Gson gson;
    private final boolean nullSafe;
    private final ElementSerializer<T> serializer;
    private final TypeToken<T> typeToken;

    @Override
    public final T read(JsonReader jsonReader) throws IOException {
        // With no deserializer, the stream goes straight to the delegate and is never parsed into
        // an element tree.
        if (this.deserializer == null) {
            TypeAdapter<T> typeAdapter = this.delegate;
            if (typeAdapter == null) {
                typeAdapter = this.gson.getDelegateAdapter(null, this.typeToken);
                this.delegate = typeAdapter;
            }
            return typeAdapter.read(jsonReader);
        }
        // The whole value is parsed into an element first, so the null check below can inspect it
        // before any conversion.
        JsonElement parse = Streams.parse(jsonReader);
        if (this.nullSafe && (parse instanceof JsonNull)) {
            return null;
        }
        return this.deserializer.fromElement();
    }

    @Override
    public final void write(JsonWriter jsonWriter, T t) throws IOException {
        // Without a serializer, nullSafe has no effect and null handling is left to the delegate.
        if (this.serializer == null) {
            getDelegate().write(jsonWriter, t);
        } else if (!this.nullSafe || t != null) {
            JsonElement element = this.serializer.toElement();
            // The element built by the serializer is written by the generic JsonElement adapter,
            // not by a type-specific one.
            TypeAdapter typeAdapter = TypeAdapters.JSON_ELEMENT;
            typeAdapter.write(jsonWriter, element);
        } else {
            jsonWriter.nullValue();
        }
    }

    /**
     * When a serializer exists this adapter is itself the serializing adapter, so it returns
     * itself rather than the gson lookup.
     */
    @Override
    public final TypeAdapter<T> getDelegate() {
        if (this.serializer != null) {
            return this;
        }
        TypeAdapter<T> typeAdapter = this.delegate;
        if (typeAdapter != null) {
            return typeAdapter;
        }
        TypeAdapter<T> understoodByFactory = this.gson.getDelegateAdapter(null, this.typeToken);
        this.delegate = understoodByFactory;
        return understoodByFactory;
    }

    /**
     * Clears focus from the search view's field, passes focus to an optional anchor view and then
     * hides the soft keyboard. It is meant to run as a posted Runnable.
     */
    public class FocusRunnable implements EventDispatcher.Listener, Runnable {
        private SearchView searchView;

        private FocusRunnable() {
        }

        public FocusRunnable(SearchView searchView) {
            this.searchView = searchView;
        }

        @Override
        public void run() {
            SearchView view = this.searchView;
            view.progress.clearFocus();
            // The anchor is optional; when it is null, focus is only cleared.
            View anchorView = view.getTouchY;
            if (anchorView != null) {
                anchorView.requestFocus();
            }
            KeyboardUtils.hideKeyboard(view.progress, view.Cancellable);
        }
    }

    /**
     * The boolean turns on the JSON-null shortcuts in read and write. Either the serializer or the
     * deserializer may be null to fall back to the delegate for that direction.
     */
    public NullSafeTypeAdapter(ElementSerializer<T> elementSerializer, ElementDeserializer<T> elementDeserializer, Gson gson2, TypeToken<T> typeToken2, boolean z) {
        this.serializer = elementSerializer;
        this.deserializer = elementDeserializer;
        this.gson = gson2;
        this.typeToken = typeToken2;
        this.skipPast = null;
        this.nullSafe = z;
    }
}
