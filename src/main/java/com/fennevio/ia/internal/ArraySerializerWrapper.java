/*
 * Writes a bean as a JSON array of its property values in writer order, instead of an object with
 * named fields. It uses the writers, filtered writers and object id support held by the base
 * class, and keeps the wrapped serializer so that unwrapping and object-id reconfiguration are
 * handed to it. Both serialize entry points end in serializeElements, which picks the writer set,
 * writes one element per slot and turns any failure into an unchecked throw naming the failing
 * property.
 */
package com.fennevio.ia.internal;

import java.util.Set;

/**
 * Serializer that writes a bean as an array of its property values
 * instead of an object.
 *
 */
public final class ArraySerializerWrapper
    extends BeanSerializerSupport
{
    /**
     * Wrapped serializer; unwrapping and withObjectIdSupport forward to it rather than building
     * another array wrapper.
     */
    private BeanSerializerSupport delegate;

    /*
    /**********************************************************
    /* Life-cycle
    /**********************************************************
     */

    private ArraySerializerWrapper(BeanSerializerSupport src,
            ObjectIdSupport objectIdSupport, Object filterId) {
        super(src, objectIdSupport, filterId);
        delegate = src;
    }

    /**
     * Copies src with new ignore and include sets; withIgnorals uses it so the result still writes
     * arrays.
     */
    private ArraySerializerWrapper(BeanSerializerSupport src,
            Set<String> ignore, Set<String> include) {
        super(src, ignore, include);
        delegate = src;
    }

    /**
     * Passes null object id support to the base, so serializeWithTypeInfo writes the plain array.
     */
    public ArraySerializerWrapper(BeanSerializerSupport delegate) {
        super(delegate, (ObjectIdSupport)null);
        this.delegate = delegate;
    }
    
    @Override
    public final ValueSerializer<Object> unwrapping(
        NameTransform nameTransform)
    {
        return delegate.unwrapping(nameTransform);
    }

    /*
    /**********************************************************
    /* Methods beyond base class
    /**********************************************************
     */

    @Override
    public final BeanSerializerSupport withObjectIdSupport(ObjectIdSupport objectIdSupport) {
        return delegate.withObjectIdSupport(objectIdSupport);
    }

    @Override
    public final BeanSerializerSupport withFilterId(Object filterId) {
    	// Wraps this instance with the new filter id, carrying over its object id support.
    	return new ArraySerializerWrapper(this, objectIdSupport, filterId);
    }

    @Override
    public final BeanSerializerSupport withIgnorals(Set ignoredEntries, Set includedEntries) {
        return new ArraySerializerWrapper(this, ignoredEntries, includedEntries);
    }
    
    /**
     * The passed writer arrays are not applied; the current writers stay in use.
     */
    @Override
    public final BeanSerializerSupport withWriters(
        PropertyWriter[] writers, PropertyWriter[] filteredWriters)
    {
        return this;
    }    

    /*
    /**********************************************************
    /* Partial serializer implementation
    /**********************************************************
     */

    @Override
    public final boolean usesObjectId() { return false; }

    @Override
    public final BeanSerializerSupport asArraySerializer() { return this; }

    @Override
    public final void serializeWithTypeInfo(Object bean, OutputGenerator gen,
            SerializationContext context, TypeInfoWriter typeWriter)
    {
        // With object id support, the base class's object-id path writes the bean instead.
        if (objectIdSupport != null) {
            serializeWithObjectId(bean, gen, context, typeWriter);
            return;
        }

        // The type id is built for START_ARRAY, so prefix and suffix frame an array.
        TypeIdDefinition type = typeIdFor(typeWriter, bean, OutputToken.START_ARRAY);
        typeWriter.writePrefix(gen, type);
        gen.setCurrentValue(bean);
        serializeElements(bean, gen, context);
        typeWriter.writeSuffix(gen, type);
    }

    @Override
    public final void serialize(Object bean, OutputGenerator gen, SerializationContext context)
    {
        // a single property may be written without the enclosing array
        if (context.isEnabled(SerializationOption.WRITE_SINGLE_ELEM_ARRAYS_UNWRAPPED)
                && (filteredWriters != null && context.getActiveView() != null ? filteredWriters : writers).length == 1) {
            // Writes the single value bare: a bean whose only property is id=5 produces 5 rather
            // than [5]. The length check makes the same writer choice as serializeElements.
            serializeElements(bean, gen, context);
            return;
        }
        gen.writeStartArray(bean);
        serializeElements(bean, gen, context);
        gen.writeEndArray();
    }
    
    private void serializeElements(Object bean, OutputGenerator gen, SerializationContext context)
    {
        try {
            final PropertyWriter[] props;
            // Filtered writers apply only while a view is active; otherwise all writers are
            // written.
            if (filteredWriters != null && context.getActiveView() != null) {
                props = filteredWriters;
            } else {
                props = writers;
            }

            // i is declared outside the loop so the catch blocks can name the property that
            // failed.
            int i = 0;
            try {
                int len = props.length;
                for (; i < len; i++) {
                    PropertyWriter prop = props[i];
                    // A null slot still writes null, so later values keep their array positions.
                    if (prop == null) {
                        gen.writeNull();
                    } else {
                        prop.serializeAsElement(bean, gen, context);
                    }
                }
            } catch (Exception e) {
                wrapAndThrow(context, e, bean, props[i].getName());
            } catch (StackOverflowError e) {
                // Deep or cyclic references overflow the stack; the error becomes a
                // MappingException with the bean and property prepended to its path.
                MappingException m = MappingExceptionFactory.from(gen, "Infinite recursion (StackOverflowError)", e);
                m.prependPath(bean, props[i].getName());
                throw m;
            }
        } catch (Throwable thrown) {
            // Also catches what the inner handlers throw and rethrows it unchecked, since this
            // method declares no exceptions.
            throw sneakyThrow(thrown);
        }
    }

    @Override
    public final String toString() {
        return new StringBuilder("BeanAsArraySerializer for ").append(handledType().getName()).toString();
    }

    // Rethrows any throwable, checked ones included, without declaring it.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
