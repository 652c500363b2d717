/*
 * Bundles the five arrays of Jackson deserializer extensions: plain deserializers, key
 * deserializers, bean modifiers, abstract type resolvers and value instantiators. Each array is
 * set once in the constructor, and a null argument becomes a static default. The defaults are
 * empty arrays, except key deserializers, which default to one StdKeyDeserializers.
 */
package com.fennevio.ia.internal;

import com.fasterxml.jackson.databind.deser.BeanDeserializerModifier;
import com.fasterxml.jackson.databind.deser.Deserializers;
import com.fasterxml.jackson.databind.deser.KeyDeserializers;
import com.fasterxml.jackson.databind.deser.ValueInstantiators;
import com.fasterxml.jackson.databind.deser.std.StdKeyDeserializers;

import java.io.Serializable;
import com.fasterxml.jackson.databind.AbstractTypeResolver;

/**
 * Holds the arrays of deserializer extensions; each array falls back to a shared default
 * when none is given.
 */
public class DeserializerFactoryConfig
    implements Serializable
{
    /**
     * Empty default, shared by every instance built with a null argument, so the defaults are one
     * array object, not a copy per config.
     */
    private static Deserializers[] NO_DESERIALIZERS = new Deserializers[0];

    private static BeanDeserializerModifier[] NO_MODIFIERS = new BeanDeserializerModifier[0];

    private static AbstractTypeResolver[] NO_ABSTRACT_TYPE_RESOLVERS = new AbstractTypeResolver[0];

    private static ValueInstantiators[] NO_VALUE_INSTANTIATORS = new ValueInstantiators[0];

    /**
     * The only non-empty default, so a config built with no arguments can still deserialize
     * standard map keys.
     */
    private static KeyDeserializers[] DEFAULT_KEY_DESERIALIZERS = new KeyDeserializers[] {
        new StdKeyDeserializers()
    };

    public Deserializers[] deserializers;

    /**
     * Defaults to a single {@link StdKeyDeserializers}.
     */
    public KeyDeserializers[] keyDeserializers;

    public BeanDeserializerModifier[] modifiers;

    /**
     * Holds the abstract type resolvers passed to the constructor, or the empty default.
     */
    public AbstractTypeResolver[] flags;

    public ValueInstantiators[] valueInstantiators;

    /**
     * Uses the default for every array.
     */
    public DeserializerFactoryConfig() {
        // Passing nulls sends every field through the constructor's default branch.
        this(null, null, null, null, null);
    }

    /**
     * Any null argument is replaced by the matching default array.
     */
    public DeserializerFactoryConfig(Deserializers[] allAdditionalDeserializers,
            KeyDeserializers[] allAdditionalKeyDeserializers,
            BeanDeserializerModifier[] modifiers,
            AbstractTypeResolver[] abstractTypeResolvers,
            ValueInstantiators[] vi)
    {
        // A caller's array is stored as given, so later changes to its elements show through this
        // config.
        deserializers = (allAdditionalDeserializers == null) ?
                NO_DESERIALIZERS : allAdditionalDeserializers;
        keyDeserializers = (allAdditionalKeyDeserializers == null) ?
                DEFAULT_KEY_DESERIALIZERS : allAdditionalKeyDeserializers;
        this.modifiers = (modifiers == null) ?
                NO_MODIFIERS : modifiers;
        this.flags = (abstractTypeResolvers == null) ?
                NO_ABSTRACT_TYPE_RESOLVERS : abstractTypeResolvers;
        valueInstantiators = (vi == null) ?
                NO_VALUE_INSTANTIATORS : vi;
    }
}
