package com.fennevio.ia.internal;

import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.databind.AnnotationIntrospector;
import com.fasterxml.jackson.databind.JavaType;
import com.fasterxml.jackson.databind.PropertyMetadata;
import com.fasterxml.jackson.databind.PropertyName;
import com.fasterxml.jackson.databind.introspect.AnnotatedField;
import com.fasterxml.jackson.databind.introspect.AnnotatedMember;
import com.fasterxml.jackson.databind.introspect.AnnotatedMethod;
import com.fasterxml.jackson.databind.introspect.AnnotatedParameter;
import com.fasterxml.jackson.databind.introspect.ObjectIdInfo;
import com.fasterxml.jackson.databind.util.ClassUtil;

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

    public AnnotationIntrospector.ReferenceProperty findReferenceInfo() { return null; }

    public abstract JavaType getType();

    public abstract boolean hasSetter();

    public ObjectIdInfo findIdentityInfo() {
        return null;
    }

    public abstract PropertyMetadata getMetadata();

    public abstract AnnotatedMember getPrimaryMember();

    public abstract AnnotatedMethod getGetter();

    public abstract AnnotatedMethod getSetter();

    public boolean isTypeId() { return false; }

    public abstract JsonInclude.Value getIncludeValue();

    public abstract PropertyName getFullName();

    public abstract PropertyName getAlternateName();

    public abstract Class<?> getRawType();

    public abstract AnnotatedField getField();

    public abstract AnnotatedParameter getParameter();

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
        AnnotatedMember member = getParameter();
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
        AnnotatedMember member = getGetter();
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
    public Iterator<AnnotatedParameter> getAllItems() {
        return ClassUtil.emptyIterator();
    }

    public List<PropertyName> getEmptyItems() {
        return Collections.emptyList();
    }
}
