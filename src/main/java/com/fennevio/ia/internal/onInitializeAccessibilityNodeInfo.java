/*
 * Font request callback that forwards to a Callback: the loaded typeface on success, or the
 * constructor's fallback typeface on failure.
 */
package com.fennevio.ia.internal;

import android.graphics.Typeface;

public final class onInitializeAccessibilityNodeInfo
  extends onInitializeAccessibilityEvent
{
  /**
   * When true, both onFontLoaded and onFontRequestFailed skip calling the Callback.
   */
  public boolean suppressed;
  private final Typeface typeface;
  private final Callback callback;
  
  public onInitializeAccessibilityNodeInfo(Callback callback, Typeface typeface)
  {
    this.typeface = typeface;
    this.callback = callback;
  }
  
  @Override
  public final void onFontRequestFailed(int code)
  {
    Typeface fallback = this.typeface;
    boolean suppressed = this.suppressed;
    if (!suppressed)
    {
      Callback callback = this.callback;
      callback.apply(fallback);
    }
  }
  
  @Override
  public final void onFontLoaded(Typeface typeface, boolean flag)
  {
    boolean suppressed = this.suppressed;
    if (!suppressed)
    {
      Callback callback = this.callback;
      callback.apply(typeface);
    }
  }
  
  public static abstract interface Callback
  {
    public abstract void apply(Typeface typeface);
  }
}
