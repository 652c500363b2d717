/*
 * Immutable holder of a bound value together with an int code, permissions and params. The
 * constructor accepts a value of any subtype of T and stores it as BoundValue<T>.
 */
package com.fennevio.ia.internal;

public final class TypedBinding<T> {
  public final BoundValue<T> value;
  public final int code;
  public final BindingPermissions permissions;
  public final BindingParams params;

  public TypedBinding(
      BoundValue<? extends T> value,
      int code,
      BindingPermissions permissions,
      BindingParams params) {
    this.value = (BoundValue<T>) value;
    this.code = code;
    this.permissions = permissions;
    this.params = params;
  }
}
