package com.fennevio.ia.internal;

import com.fasterxml.jackson.core.type.TypeReference;

/**
 * The full generic type a JSON body is read as, captured by an anonymous subclass.
 */
public abstract class TypeRef<T> extends TypeReference<T> {
}
