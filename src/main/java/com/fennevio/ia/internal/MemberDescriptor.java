/*
 * Abstract view of a class member: subclasses supply its modifiers, name, raw and Jackson types
 * and annotations, and isStatic derives the static flag from the modifier bits.
 */
package com.fennevio.ia.internal;

import com.fasterxml.jackson.databind.JavaType;

import java.lang.annotation.Annotation;
import java.lang.reflect.AnnotatedElement;
import java.lang.reflect.Modifier;

public abstract class MemberDescriptor {
   protected MemberDescriptor() {
   }

   protected abstract int getModifiers();

   public abstract boolean hasAnyAnnotation(Class<? extends Annotation>[] annotationTypes);

   public abstract <A extends Annotation> A getAnnotation(Class<A> annotationType);

   public abstract JavaType getTypeInfo();

   public abstract Class<?> getType();

   public abstract String getName();

   public abstract AnnotatedElement getAnnotatedElement();

   public abstract boolean matchesType(Class<?> type);

   public final boolean isStatic() {
      // Tests only the STATIC bit, so modifiers 0x9 (public static) give true.
      return Modifier.isStatic(this.getModifiers());
   }
}
