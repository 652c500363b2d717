/*
 * Caches the first successful result of a wrapped InstanceProvider, so every later get returns
 * that same object without calling the delegate again.
 */
package com.fennevio.ia.internal;

public final class CachingProvider<T>
  implements InstanceProvider<T>
{
  /**
   * A private sentinel marks "not yet computed", so a null result from the delegate is still
   * cached and never recomputed.
   */
  private static final Object UNINITIALIZED = new Object();
  private volatile InstanceProvider<T> delegate;
  private volatile Object value = UNINITIALIZED;
  
  public CachingProvider(InstanceProvider<T> delegate)
  {
    this.delegate = delegate;
  }
  
  // Double-checked lazy initialization; the delegate is released once the value is cached
  @Override
  public final T get()
  {
    Object result = this.value;
    Object uninitialized = UNINITIALIZED;
    if (result == uninitialized) {
      synchronized (this)
      {
        // Re-read under the lock, because another thread may have stored the value between the
        // first check and entering the monitor.
        result = this.value;
        if (result == uninitialized)
        {
          result = this.delegate;
          result = ((InstanceProvider)result).get();
          this.value = result;
          this.delegate = null;
        }
      }
    }
    return (T)result;
  }
}
