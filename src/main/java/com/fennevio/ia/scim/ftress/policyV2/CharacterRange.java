package com.fennevio.ia.scim.ftress.policyV2;

/**
 * Character range values
 * 
 */
public enum CharacterRange {
  /**
   * Each string value equals the constant's name, so toString and name() agree for every constant.
   */
  ONLY_NUM ("ONLY_NUM"), ONLY_ALPHA ("ONLY_ALPHA"), NUM_OR_ALPHA("NUM_OR_ALPHA"),
  NUM_AND_ALPHA("NUM_AND_ALPHA"), NOTHING ("NOTHING");

  private final String value;

  private CharacterRange(String v) {
    value = v;
  }
  
  // get the enum value based on an int
  public static CharacterRange fromInt(int v) {
    // Only 1 to 4 are mapped. Any other int, including 0, returns null, and NOTHING is never
    // returned.
    switch (v) {
      case 1: return ONLY_NUM;
      case 2: return ONLY_ALPHA;
      case 3: return NUM_OR_ALPHA;
      case 4: return NUM_AND_ALPHA;
    }
    return null;
  }
  
  // get the underlying int value of this enum
  public final int toInt() {
    switch(this) {
      case ONLY_NUM:
        return 1;
      case ONLY_ALPHA:
        return 2;
      case NUM_OR_ALPHA:
        return 3;
      case NUM_AND_ALPHA:
        return 4;
      // NOTHING gives -1, so fromInt(NOTHING.toInt()) returns null.
      default:
        return -1;
    }
  }

  // get the enum value based on a String
  public static CharacterRange valueOfIgnoreCase(String myEnumString) {
      CharacterRange ret = null;
      try {
          // A null argument throws NullPointerException here. Only unknown names are caught and
          // return null; for example, "num_or_alpha" gives NUM_OR_ALPHA.
          ret = valueOf(myEnumString.toUpperCase());
      } catch (IllegalArgumentException e) {
      }
      return ret;
  }

  // get the underlying String value of this enum
  public final String toString() {
    return value;
  }
}
