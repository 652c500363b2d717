/*
 * Runtime-visible Jackson meta-annotation that names the ValueInstantiator subclass handling a
 * type, usable on classes or on other annotations.
 */
package com.fennevio.ia.internal;

import com.fasterxml.jackson.annotation.JacksonAnnotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;
import com.fasterxml.jackson.databind.deser.ValueInstantiator;

/**
 * JacksonAnnotation marks this as a Jackson annotation, and RUNTIME retention keeps it readable
 * through reflection.
 */
@JacksonAnnotation
@Retention(RetentionPolicy.RUNTIME)
@Target({ElementType.ANNOTATION_TYPE, ElementType.TYPE})
public @interface HandledBy {
    // The ValueInstantiator subclass that handles the annotated type.
    Class<? extends ValueInstantiator> navigationClass();
}
