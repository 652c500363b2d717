/*
 * Keeps a pattern's source text and the fields compiling it yields. The public constructor passes
 * the pattern's characters, their count, a start index of zero and this object to
 * PatternNode.compile, and toString returns the text unchanged. parseFlags turns a run of flag
 * letters into a bit mask.
 */
package com.fennevio.ia.internal;

import androidx.emoji2.text.flatbuffer.Utf8Safe;

import java.io.Serializable;

public final class ChainRun implements Serializable {

  // Pattern source text
  String source;

  int offset;

  int length;

  int flags;

  public PatternNode root;
  public PatternNode entry;

  protected ChainRun() {
  }

  public ChainRun(String regex) {
      this(regex, (byte) 0);
  }

  private ChainRun(String regex, byte flag) {
    source = regex;

    // compile pattern
    char c[] = regex.toCharArray();
    PatternNode.compile(c, c.length, 0, this);
  }

  @Override
  public final String toString() {
    return source;
  }

  /**
   * Parses <code>len</code> flag characters; '-' clears the flags that follow, '+' sets them again.
   */
  static int parseFlags(char[] p, int offset, int len) {
    // Bits by letter: i 1, m 2, s 4, x 8, u 16, X 32.
    int index = 0;
    int flags = 0;
    boolean add = true;

    // The loop reads p[offset] through p[offset + len - 1]; a len past the end of the array throws
    // ArrayIndexOutOfBoundsException.
    for(int i = 0; i < len; i++) {
      char c = p[offset + i];

      switch(c) {
        case 'i':
            index = 1;
            break;
        case 'm':
            index = 2;
            break;
        case 's':
            index = 4;
            break;
        case 'u':
            index = 16;
            break;
        case 'x':
            index = 8;
            break;
        case 'X':
            index = 32;
            break;
        case '-':
            add = false;
            continue;
        case '+':
            add = true;
            continue;
        default:
            // Any other character, including a space, aborts parsing with this exception.
            throw(new Utf8Safe.RemoteActionCompatParcelizer("unknown flag: " + c));
      }
      // Example: "i-m" gives 1, then clears bit 2, which was never set, so the result stays 1.
      // "im-i" gives 3, then 2.
      if (add)
        flags |= index;
      else
        flags &= ~index;
    }

    return flags;
  }
}
