/*
 * Supplies two shared kinds for AttributeId values: the read kind's create builds a new
 * AttributeId, and the write kind's create delegates to WriteValues.newValue. Each kind is a
 * singleton reached through readType or writeType, and readResolve returns that singleton so that
 * deserializing a kind yields the shared instance rather than a copy.
 */
package com.fennevio.ia.internal;

import java.io.Serializable;

/**
 * Simple container class
 */
public final class AttributeIdTypes
        implements Serializable
{
    /**
     * Both accessors return the same instance on every call.
     */
    public final static ValueKind<AttributeId> readType() {
        return ReadType.INSTANCE; }
    public final static ValueKind<AttributeId> writeType() {
        return WriteType.INSTANCE; }

    public final static class ReadType
            extends ValueKind.ReadKind
    {
        protected final static ReadType INSTANCE = new ReadType();

        protected ReadType() { }

        @Override
        public final ValueKind.Value create()
                { return new AttributeId(); }

        protected final Object readResolve() { return INSTANCE; }
    }

    public final static class WriteType
            extends ValueKind.WriteKind
    {
        protected final static WriteType INSTANCE = new WriteType();

        private WriteType() { }

        @Override
        public final ValueKind.Value create() {
            return WriteValues.newValue();
        }

        protected final Object readResolve() { return INSTANCE; }
    }

    // //////////////////////////////////////////////////////
    // Other methods
    // //////////////////////////////////////////////////////
    
    @Override 
    public final String toString() {
        final Object instance = null;
        return instance.toString();
    }
}
