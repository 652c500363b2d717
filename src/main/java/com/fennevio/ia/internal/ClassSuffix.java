/*
 * Stands for a type by its position alone, on top of Object with no type arguments. Its name,
 * toString and both signature forms all render zero-based index 0 as "$1", index 1 as "$2", and so
 * on. Each refinement or handler-attaching operation throws, so it can only be printed or
 * compared, not reshaped.
 */
package com.fennevio.ia.internal;

/**
 * Type placeholder identified by its position and rendered as {@code $<index + 1>};
 * it supports no type operations.
 */
public final class ClassSuffix extends AbstractTypeInfo {
  TypeInfo resolvedType;
  private int index;

  public ClassSuffix(int index) {
    super(Object.class,
        TypeArguments.empty(),
        TypeRegistry.defaultType(),
        1);

    // The index is stored zero-based, and every rendering adds one, so the constructor argument 2
    // appears as "$3".
    this.index = index;
  }

  @Override
  protected final String buildName() {
    // The name is taken from toString, so the name and the generic and erased signatures all share
    // the same "$<index+1>" text.
    return toString();
  }

  @Override
  public final StringBuilder appendGenericSignature(StringBuilder result) {
    return result.append('$').append(index+1);
  }

  @Override
  public final String toString() {
    return "$"+(index+1);
  }

  @Override
  public final StringBuilder appendErasedSignature(StringBuilder result) {
    return result.append('$').append(index+1);
  }

  /**
   * It reports itself as never holding a content type, which matches withContent and
   * withContentHandler below refusing to run.
   */
  @Override public final boolean isContainer() { return false; }
  /**
   * Each operation from here on throws UnsupportedOperationException naming the runtime class,
   * because a positional placeholder has no class, arguments, content or handlers that could be
   * swapped in.
   */
  @Override public final TypeInfo refine(Class<?> type, TypeArguments arguments, TypeInfo parent, TypeInfo[] interfaces) { throw new UnsupportedOperationException("Operation should not be attempted on "+getClass().getName()); }
  @Override public final TypeInfo withContent(TypeInfo contentType) { throw new UnsupportedOperationException("Operation should not be attempted on "+getClass().getName()); }
  @Override public final TypeInfo withHandler(Object handler) { throw new UnsupportedOperationException("Operation should not be attempted on "+getClass().getName()); }
  @Override public final TypeInfo withTypeHandler(Object handler) { throw new UnsupportedOperationException("Operation should not be attempted on "+getClass().getName()); }
  @Override public final TypeInfo withStaticTypes() { throw new UnsupportedOperationException("Operation should not be attempted on "+getClass().getName()); }
  @Override public final TypeInfo withContentHandler(Object handler) { throw new UnsupportedOperationException("Operation should not be attempted on "+getClass().getName()); }
  @Override public final TypeInfo withContentTypeHandler(Object handler) { throw new UnsupportedOperationException("Operation should not be attempted on "+getClass().getName()); }
}
