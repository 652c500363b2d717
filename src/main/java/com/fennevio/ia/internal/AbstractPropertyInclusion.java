package com.fennevio.ia.internal;

import com.fasterxml.jackson.annotation.JsonInclude;

import java.util.Collections;
import java.util.Iterator;
import java.util.List;

/**
 * Base description of a property: its names, members and
 * inclusion settings.
 */
public abstract class AbstractPropertyInclusion implements
    Named
{
    /**
     * An empty inclusion value, which defers to the default inclusion rules.
     */
    public static final JsonInclude.Value DEFAULT_INCLUDE = JsonInclude.Value.empty();

    @Override
    public abstract String getName();

    /**
     * null is the default here, not an empty array.
     */
    public Class<?>[] findViews() { return null; }

    public Introspector.ReferenceInfo findReferenceInfo() { return null; }

    public abstract ValueType getType();

    public abstract boolean hasSetter();

    public IdentityInfo findIdentityInfo() {
        return null;
    }

    public abstract PropertyMetadata getMetadata();

    public abstract PropertyMember getPrimaryMember();

    public abstract MethodMember getGetter();

    public abstract MethodMember getSetter();

    public boolean isTypeId() { return false; }

    public abstract JsonInclude.Value getIncludeValue();

    public abstract PropertyName getFullName();

    public abstract PropertyName getAlternateName();

    public abstract Class<?> getRawType();

    public abstract FieldMember getField();

    public abstract ParameterMember getParameter();

    public abstract boolean hasField();

    public abstract boolean isExplicitlyIncluded();

    public abstract boolean hasGetter();

    /**
     * Defaults to the explicit-inclusion flag. Subclasses may answer the two questions
     * differently.
     */
    public boolean isExplicitlyNamed() {
        return isExplicitlyIncluded();
    }

    /**
     * True if the parameter, the setter or the field is present.
     */
    public boolean hasAnyOverride() {
        // Checks the parameter, then the setter, then the field. Any one present is enough.
        PropertyMember member = getParameter();
        if (member == null) {
            member = getSetter();
            if (member == null) {
                member = getField();
            }
        }
        return (member != null);
    }

    /**
     * True if the getter or the field is present.
     */
    public boolean hasSwipeOverride() {
        PropertyMember member = getGetter();
        if (member == null) {
            member = getField();
        }
        return (member != null);
    }

    /**
     * Calls equals on getFullName(), so that must not return null.
     */
    public boolean matchesContainer(PropertyName context) {
        return getFullName().equals(context);
    }

    /**
     * Subclasses without items return an empty iterator, not null.
     */
    public Iterator<ParameterMember> getAllItems() {
        return IteratorUtil.emptyIterator();
    }

    public List<PropertyName> getEmptyItems() {
        return Collections.emptyList();
    }
}
