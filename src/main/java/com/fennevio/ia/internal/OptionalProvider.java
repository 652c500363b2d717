/*
 * Provider whose get simply forwards to the current supplier field. An instance from create
 * therefore returns null.
 */
package com.fennevio.ia.internal;

final class OptionalProvider<T>
  implements InstanceProvider<T>, DeferredProvider<T>
{
  /**
   * No-op initializer shared by every instance that create builds.
   */
  private static final DeferredProvider.Initializer<Object> EMPTY_PROVIDER = () -> {};
  static final InstanceProvider<Object> NULL_SUPPLIER = () -> null;
  DeferredProvider.Initializer<T> initializer;
  /**
   * Volatile, so a supplier stored by one thread is seen by get on another.
   */
  volatile InstanceProvider<T> supplier;
  
  private OptionalProvider(DeferredProvider.Initializer<T> initializer, InstanceProvider<T> supplier)
  {
    this.initializer = initializer;
    this.supplier = supplier;
  }
  
  static <T> OptionalProvider<T> create()
  {
    DeferredProvider.Initializer initializer = EMPTY_PROVIDER;
    InstanceProvider supplier = NULL_SUPPLIER;
    return new OptionalProvider(initializer, supplier);
  }
  
  @Override
  public final T get()
  {
    return this.supplier.get();
  }
}
