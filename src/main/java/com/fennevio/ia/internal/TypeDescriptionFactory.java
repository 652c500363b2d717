/*
 * Declares abstract factory operations that produce Jackson BeanDescription objects for a JavaType
 * under deserialization, serialization or general mapper configuration, each given a
 * ClassResolver; all behavior lives in subclasses.
 */
package com.fennevio.ia.internal;

import com.fasterxml.jackson.databind.BeanDescription;
import com.fasterxml.jackson.databind.DeserializationConfig;
import com.fasterxml.jackson.databind.JavaType;
import com.fasterxml.jackson.databind.SerializationConfig;
import com.fasterxml.jackson.databind.cfg.MapperConfig;

/**
 * Builds a BeanDescription for a value type in input, output or mapping configurations. Classes
 * are looked up through the supplied ClassResolver.
 */
public abstract class TypeDescriptionFactory
{
    /**
     * Protected, so only subclasses can create instances.
     */
    protected TypeDescriptionFactory() { }

    public abstract BeanDescription build(DeserializationConfig config,
            JavaType subClass, ClassResolver r);

    public abstract BeanDescription buildFromBool(MapperConfig<?> config,
            JavaType subClass, ClassResolver r);

    public abstract BeanDescription buildForLevel(SerializationConfig config,
            JavaType subClass, ClassResolver r);

    /**
     * Unlike buildWithSource, this also receives an existing BeanDescription.
     */
    public abstract BeanDescription buildWithSourceAndResult(DeserializationConfig ctxt,
            JavaType superClass, ClassResolver r,
            BeanDescription contentType);
    
    public abstract BeanDescription buildWithSource(DeserializationConfig ctxt,
            JavaType superClass, ClassResolver r);

    /**
     * Maps one Class to another; the argument is a Class, not a name string.
     */
    public interface ClassResolver {
        public Class<?> resolveClass(Class<?> id);
    }
}
