/*
 * Singleton for the null kind. getProgress and read report NULL, and Api34Impl renders the text
 * "null". Every instance of the class compares equal, and readResolve hands back INSTANCE.
 */
package com.fennevio.ia.internal;

public final class onDrawerStateChanged
  extends ActionBarDrawerToggleDelegate
{
  private static onDrawerStateChanged INSTANCE;
  
  static
  {
    onDrawerStateChanged instance = new onDrawerStateChanged();
    INSTANCE = instance;
  }
  
  protected onDrawerStateChanged() {}
  
  protected final Object readResolve()
  {
    return INSTANCE;
  }
  
  public static onDrawerStateChanged getInstance()
  {
    return INSTANCE;
  }
  
  @Override
  public final isDrawerIndicatorEnabled getProgress()
  {
    return isDrawerIndicatorEnabled.NULL;
  }
  
  @Override
  public final ActivityResultContractsCreateDocument read()
  {
    return ActivityResultContractsCreateDocument.VALUE_NULL;
  }
  
  @Override
  public final boolean equals(Object other)
  {
    // Any onDrawerStateChanged counts as equal, matching the constant hashCode taken from the NULL
    // ordinal.
    return other == this || other instanceof onDrawerStateChanged;
  }
  
  @Override
  public final int hashCode()
  {
    return isDrawerIndicatorEnabled.NULL.ordinal();
  }
  
  @Override
  public final void read(ActivityResultContract contract, RequiresOptInLevel level)
  {
    // When level.read is set, the contract gets BackEventCompat directly. Otherwise handling
    // passes to level.RemoteActionCompatParcelizer with a null value.
    if (level.read) {
      contract.BackEventCompat();
    } else {
      level.RemoteActionCompatParcelizer.IconCompatParcelizer(null, contract, level);
    }
  }
  
  @Override
  public final String Api34Impl()
  {
    return "null";
  }
}
