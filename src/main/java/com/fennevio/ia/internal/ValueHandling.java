/*
 * Runtime-retained Jackson annotation that names classes for serializing an element: target types
 * for the value, its content and its keys, a converter, and serializers for the value, keys,
 * content and nulls. Each member defaults to Void.class or a None marker class, which leaves it
 * unset.
 */
package com.fennevio.ia.internal;

import com.fasterxml.jackson.annotation.JacksonAnnotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;
import com.fasterxml.jackson.databind.util.Converter;
import com.fasterxml.jackson.databind.JsonSerializer;

/**
 * Selects handlers, converter and target types for the annotated element.
 */
@Target({ ElementType.ANNOTATION_TYPE, ElementType.METHOD, ElementType.FIELD,
        ElementType.TYPE, ElementType.PARAMETER })
@Retention(RetentionPolicy.RUNTIME)
@JacksonAnnotation
public @interface ValueHandling {
    public Class<?> as() default Void.class;

    // Converter.None is Jackson's marker meaning no converter.
    public Class<? extends Converter> converter() default Converter.None.class;

    public Class<? extends JsonSerializer> using()
            default JsonSerializer.None.class;

    Class<? extends JsonSerializer> keyUsing() default JsonSerializer.None.class;

    Class<?> contentAs() default Void.class;

    Class<?> keyAs() default Void.class;

    Class<?> contentKeyAs() default Void.class;

    Class<? extends JsonSerializer> contentUsing()
            default JsonSerializer.None.class;

    // JsonSerializer.None is Jackson's marker for no serializer.
    Class<? extends JsonSerializer> nullsUsing() default JsonSerializer.None.class;
}
