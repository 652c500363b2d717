/*
 * Wraps a String that reports the STRING kind and exposes the text through Cancellable and
 * Api34Impl. It writes the text to an ActivityResultContract and can turn it into bytes with a
 * decoder. valueOf reuses one shared instance for empty text. Equality and hashing follow the
 * wrapped string.
 */
package com.fennevio.ia.internal;

import java.util.Objects;

public final class onDrawerSlide
  extends ActionBarDrawerToggleDelegate
{
  /**
   * Shared by every valueOf("") call, so empty strings don't allocate a new wrapper.
   */
  private static onDrawerSlide EMPTY = new onDrawerSlide("");
  private String value;
  
  private onDrawerSlide(String value)
  {
    this.value = value;
  }
  
  public static onDrawerSlide valueOf(String text)
  {
    // Null input gives null, not a wrapper, so callers must check the result.
    if (text == null) {
      return null;
    }
    if (text.isEmpty()) {
      return EMPTY;
    }
    return new onDrawerSlide(text);
  }
  
  @Override
  public final isDrawerIndicatorEnabled getProgress()
  {
    return isDrawerIndicatorEnabled.STRING;
  }
  
  @Override
  public final ActivityResultContractsCreateDocument read()
  {
    return ActivityResultContractsCreateDocument.VALUE_STRING;
  }
  
  @Override
  public final String Cancellable()
  {
    return this.value;
  }
  
  public final byte[] toBinary(IntentSenderRequestCompanionCREATOR1 decoder)
    throws Rstyle
  {
    String text = this.value.trim();
    int j = 3;
    // Initial buffer size: three bytes per four characters plus 4, clamped to 16..65536. For
    // example, 100 chars gives 3*25+4 = 79, and 8 chars gives 10, which is raised to 16.
    int i = j * (text.length() >> 2) + 4;
    int k = Math.min(65536, i);
    i = Math.max(16, k);
    HalfFloat builder = new HalfFloat(i);
    try
    {
      // The decoder writes into builder from the trimmed text, so surrounding whitespace never
      // reaches it.
      decoder.Api34Impl(text, builder);
      return builder.Api34Impl();
    }
    catch (IllegalArgumentException e)
    {
      String detail = e.getMessage();
      Object[] formatArgs = new Object[] { detail };
      String message = String.format("Cannot access contents of TextNode as binary due to broken Base64 encoding: %s", formatArgs);
      throw Rstyle.IconCompatParcelizer(null, message, text, byte[].class);
    }
  }
  
  @Override
  public final byte[] RemoteActionCompatParcelizer()
    throws Rstyle
  {
    // Uses the decoder returned by createFromParcel.Api34Impl() for the conversion.
    IntentSenderRequestCompanionCREATOR1 decoder = createFromParcel.Api34Impl();
    return toBinary(decoder);
  }
  
  @Override
  public final String Api34Impl()
  {
    return this.value;
  }
  
  @Override
  public final void read(ActivityResultContract contract, RequiresOptInLevel level)
  {
    String text = this.value;
    if (text == null)
    {
      contract.BackEventCompat();
      return;
    }
    contract.IconCompatParcelizer(text);
  }
  
  @Override
  public final boolean equals(Object other)
  {
    if (other == this) {
      return true;
    }
    if (other == null) {
      return false;
    }
    String otherValue;
    String ownValue;
    // Equal only to other onDrawerSlide instances with an equal value; hashCode uses the same
    // value, so the two stay consistent.
    if ((other instanceof onDrawerSlide))
    {
      other = (onDrawerSlide)other;
      otherValue = ((onDrawerSlide)other).value;
      ownValue = this.value;
      return Objects.equals(otherValue, ownValue);
    }
    return false;
  }
  
  @Override
  public final int hashCode()
  {
    return Objects.hashCode(this.value);
  }
}
