package com.fennevio.ia.internal;

import com.fasterxml.jackson.annotation.JacksonAnnotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;
import com.fasterxml.jackson.databind.PropertyNamingStrategy;

/**
 * Selects the handler implementation for the annotated type.
 */
@Target({ ElementType.ANNOTATION_TYPE, ElementType.TYPE})
@Retention(RetentionPolicy.RUNTIME)
@JacksonAnnotation
public @interface UseHandler
{
    // Must name a PropertyNamingStrategy subtype; when omitted it is the base PropertyNamingStrategy class itself.
    public Class<? extends PropertyNamingStrategy> using() default PropertyNamingStrategy.class;
}
