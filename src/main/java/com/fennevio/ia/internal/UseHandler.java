package com.fennevio.ia.internal;

import com.fasterxml.jackson.annotation.JacksonAnnotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Selects the handler implementation for the annotated type.
 */
@Target({ ElementType.ANNOTATION_TYPE, ElementType.TYPE})
@Retention(RetentionPolicy.RUNTIME)
@JacksonAnnotation
public @interface UseHandler
{
    // Must name a TypeHandler subtype; when omitted it is the base TypeHandler class itself.
    public Class<? extends TypeHandler> using() default TypeHandler.class;
}
