/*
 * Input filter that accepts an edit only if the whole resulting text parses as an int no greater
 * than max.
 */
package com.fennevio.ia.internal;

import android.text.InputFilter;
import android.text.Spanned;

final class ContentFrameLayout implements InputFilter {

  private int max;

  public ContentFrameLayout(int max) {
    this.max = max;
  }

  @Override
  public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
    try {
      // Builds the text as it would read after the edit by replacing dest[dstart, dend) with
      // source[start, end).
      StringBuilder builder = new StringBuilder(dest);
      builder.replace(dstart, dend, source.subSequence(start, end).toString());
      int input = Integer.parseInt(builder.toString());
      // Null keeps the edit and "" rejects it. With max 100, typing "3" after "12" gives 123 and
      // is rejected. Deleting everything leaves an empty string, which fails parsing and is
      // rejected too.
      if(input <= max) {
        return null;
      }
    } catch(NumberFormatException nfe) { }
    return "";
  }
}
