/*
 * Answers Jackson introspection questions from java.beans annotations. @Transient decides whether
 * a member is enabled, and @ConstructorProperties marks constructors and names their parameters.
 * Each method returns null when its annotation is absent.
 */
package com.fennevio.ia.internal;

import com.fasterxml.jackson.databind.PropertyName;
import com.fasterxml.jackson.databind.introspect.Annotated;
import com.fasterxml.jackson.databind.introspect.AnnotatedParameter;

import java.beans.ConstructorProperties;
import java.beans.Transient;

public class addTab extends CustomViewSupport {
    @Override
    public final Boolean isCustomViewEnabled(Annotated view) {
        Transient annotation = view.getAnnotation(Transient.class);
        if (annotation == null) {
            // null here means no answer rather than false; when the annotation is present, its
            // value is returned.
            return null;
        }
        return Boolean.valueOf(annotation.value());
    }

    @Override
    public final Boolean checkCustomView(Annotated view) {
        if (view.getAnnotation(ConstructorProperties.class) != null) {
            return Boolean.TRUE;
        }
        return null;
    }

    @Override
    public final PropertyName createViewFor(AnnotatedParameter parameter) {
        ConstructorProperties properties;
        if (parameter.getOwner() == null || (properties = parameter.getOwner().getAnnotation(ConstructorProperties.class)) == null) {
            return null;
        }
        String[] value = properties.value();
        int i = parameter.getIndex();
        // Maps the parameter index to the listed name; @ConstructorProperties({"x", "y"}) gives
        // "y" for index 1, and an index past the end of the list yields null.
        if (i < value.length) {
            return PropertyName.construct(value[i]);
        }
        return null;
    }
}
