/*
 * Processor contract: create makes an object from a name, a key and attributes, apply sets
 * attributes on a builder, and build finishes the builder.
 */
package com.fennevio.ia.internal;

import java.security.Key;

public interface ObjectProcessor {
    ProcessedObject create(String name, Key key, Attribute[] attributes) throws ProcessingException;

    void apply(ProcessedObject.Builder builder, Attribute[] attributes, Attribute[] otherAttributes) throws ValidationException, UnsupportedException, ProcessingException;

    ProcessedObject build(ProcessedObject.Builder builder);
}
