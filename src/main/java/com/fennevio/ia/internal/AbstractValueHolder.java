/*
 * Holds an attribute's position, name, source and array of secret values. clearSecret wipes each
 * non-null value and then drops the array, so getValues returns null afterwards even though the
 * constructor never stores a null array. toString reports only the position.
 */
package com.fennevio.ia.internal;

abstract class AbstractValueHolder implements SecretAttribute
{
    private AttributePosition position;
    private String name;
    private SecretValue[] values;
    private AttributeSources.Source source;

    @Override
    public String toString()
    {
        // Throws NullPointerException when the holder was built with a null position.
        return getPosition().toString();
    }

    public void setSource(final AttributeSources.Source source)
    {
        this.source = source;
    }

    public void setValues(final SecretValue[] values)
    {
        this.values = values;
    }

    @Override
    public void clearSecret()
    {
        if(values != null)
        {
            for(SecretValue value : values){
                if(value != null) {
                    value.clearSecret();
                }
            }
        }
        // Dropped after wiping so later readers get null rather than the cleared value objects.
        values = null;
    }

    public AttributeSources.Source getSource()
    {
        return source;
    }

    public SecretValue[] getValues()
    {
        return values;
    }

    public AttributePosition getPosition()
    {
        return position;
    }

    public String getName()
    {
        return name;
    }

    public AbstractValueHolder(final AttributePosition position, final String name, final SecretValue[] values,
                        final AttributeSources.Source source)
    {
        this.position = position;
        this.name = name;
        // Null becomes an empty array, so getValues returns null only after clearSecret or
        // setValues(null).
        this.values = (values == null) ? new SecretValue[]{} : values;
        this.source = source;
    }
}
