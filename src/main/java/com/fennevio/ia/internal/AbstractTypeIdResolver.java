package com.fennevio.ia.internal;

public abstract class AbstractTypeIdResolver implements TypeIdResolver
{
    protected final ValueType baseType;
    protected final ValueTypeFactory factory;

    /**
     * Leaves baseType null, and idFromBaseType dereferences it.
     */
    protected AbstractTypeIdResolver() {
        this(null, null);
    }

    protected AbstractTypeIdResolver(ValueType bt, ValueTypeFactory f)
    {
        baseType = bt;
        factory = f;
    }

    @Override
    public final String idFromBaseType() {
        return idFromValueAndType(null,
                baseType.getRawClass());
    }

    @Override
    public String describeKnownTypeIds() {
        return null;
    }

    /**
     * The default always throws, so subclasses must override it to resolve ids.
     */
    @Override
    public ValueType typeFromId(
            DatabindContext ctxt, String id) throws BindingException {
        throw new IllegalStateException("Sub-class "+getClass().getName()
                +" MUST implement `typeFromId(DatabindContext,String)");
    }
}
