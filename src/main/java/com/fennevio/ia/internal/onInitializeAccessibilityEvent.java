/*
 * Receives either a failure code or a loaded Typeface for a font request.
 */
package com.fennevio.ia.internal;

import android.graphics.Typeface;

public abstract class onInitializeAccessibilityEvent
{
  public abstract void onFontRequestFailed(int code);
  
  public abstract void onFontLoaded(Typeface typeface, boolean flag);
}
