package com.fennevio.ia.internal;

/**
 * Builds a TypeDescription for a value type in input, output or mapping configurations. Classes
 * are looked up through the supplied ClassResolver.
 */
public abstract class TypeDescriptionFactory
{
    protected TypeDescriptionFactory() { }

    public abstract TypeDescription build(InputConfig config,
            ValueType subClass, ClassResolver r);

    public abstract TypeDescription buildFromBool(MappingConfig<?> config,
            ValueType subClass, ClassResolver r);

    public abstract TypeDescription buildForLevel(OutputConfig config,
            ValueType subClass, ClassResolver r);

    public abstract TypeDescription buildWithSourceAndResult(InputConfig ctxt,
            ValueType superClass, ClassResolver r,
            TypeDescription contentType);
    
    public abstract TypeDescription buildWithSource(InputConfig ctxt,
            ValueType superClass, ClassResolver r);

    public interface ClassResolver {
        public Class<?> resolveClass(Class<?> id);
    }
}
