/*
 * Groups static factories that turn a boolean, null, numbers, a string, a byte array, an object or
 * a fragment into values from other classes' factories, plus a shared INSTANCE. Each factory is a
 * one-line delegation with no state of its own.
 */
package com.fennevio.ia.internal;

import java.io.Serializable;

public class onDrawerOpened implements Serializable
{
  /**
   * Built once in the static initializer through the protected constructor; its enabled flag is
   * false.
   */
  public static final onDrawerOpened INSTANCE;
  
  @Deprecated
  public final boolean enabled;
  
  static
  {
    INSTANCE = new onDrawerOpened();
  }
  
  /**
   * The byte parameter only tells this constructor apart from the protected no-arg one, which
   * chains here.
   */
  private onDrawerOpened(byte unused)
  {
    this.enabled = false;
  }
  
  protected onDrawerOpened()
  {
    this((byte) 0);
  }
  
  public static setText fromBoolean(boolean value)
  {
    return value ? setText.ComponentActivity() : setText.addContentView();
  }
  
  public static onDrawerStateChanged ofNull()
  {
    return onDrawerStateChanged.getInstance();
  }
  
  public static OptIn emptyOptIn()
  {
    return onDrawerClosed.addContentView();
  }
  
  public static setDrawerArrowDrawable fromInt(int value)
  {
    return onTabReselected.write(value);
  }
  
  public static setDrawerArrowDrawable fromLong(long value)
  {
    return isDrawerSlideAnimationEnabled.read(value);
  }
  
  public static setDrawerArrowDrawable fromFloat(float value)
  {
    return ActionBarDrawerToggle.read(value);
  }
  
  public static setDrawerArrowDrawable fromDouble(double value)
  {
    return onTabSelected.Api34Impl(value);
  }
  
  /**
   * Delegates to onDrawerSlide.valueOf, so null gives null, "" gives its shared empty instance,
   * and any other text gives a new instance.
   */
  public static onDrawerSlide fromString(String text)
  {
    return onDrawerSlide.valueOf(text);
  }
  
  public static setTabListener fromBytes(byte[] data)
  {
    return setTabListener.write(data);
  }
  
  /**
   * fromObject and fromFragment both wrap their argument in a new onOptionsItemSelected, so
   * nothing is shared between calls.
   */
  public static ActionBarDrawerToggleDelegate fromObject(Object value)
  {
    return new onOptionsItemSelected(value);
  }
  
  public static ActionBarDrawerToggleDelegate fromFragment(AppCompatDialogFragment fragment)
  {
    return new onOptionsItemSelected(fragment);
  }
}
