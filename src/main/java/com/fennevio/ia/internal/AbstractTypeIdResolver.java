/*
 * Base for Jackson type id resolvers that keeps the declared base type and a type factory for
 * subclasses. It derives the base type's id by asking the subclass for the id of that type's raw
 * class, and it fails with an error unless a subclass supplies the id-to-type lookup.
 */
package com.fennevio.ia.internal;

import com.fasterxml.jackson.databind.jsontype.TypeIdResolver;
import com.fasterxml.jackson.databind.JavaType;
import com.fasterxml.jackson.databind.type.TypeFactory;
import com.fasterxml.jackson.databind.DatabindContext;
import java.io.IOException;

public abstract class AbstractTypeIdResolver implements TypeIdResolver
{
    protected final JavaType baseType;
    protected final TypeFactory factory;

    protected AbstractTypeIdResolver() {
        this(null, null);
    }

    protected AbstractTypeIdResolver(JavaType bt, TypeFactory f)
    {
        baseType = bt;
        factory = f;
    }

    @Override
    public final String idFromBaseType() {
        // Reads baseType, so it needs the two-argument constructor with a non-null type; the
        // no-argument constructor leaves it null.
        return idFromValueAndType(null,
                baseType.getRawClass());
    }

    @Override
    public String getDescForKnownTypeIds() {
        return null;
    }

    @Override
    public JavaType typeFromId(
            DatabindContext ctxt, String id) throws IOException {
        throw new IllegalStateException("Sub-class "+getClass().getName()
                +" MUST implement `typeFromId(DatabindContext,String)");
    }
}
