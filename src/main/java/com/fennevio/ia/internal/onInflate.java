/*
 * Builds, at class load, the AES S-box, its inverse, four rotated decryption lookup tables and the
 * round constants. buildRoundKeys uses them to expand a 16-byte key into a decryption-order key
 * schedule; static initialization guarantees the tables exist first. toBitPairs is independent of
 * all of this.
 */
package com.fennevio.ia.internal;

public final class onInflate
{
  private static byte[] SBOX = new byte[256];
  static final byte[] INV_SBOX;
  static final int[] TABLE0;
  static final int[] TABLE1;
  static final int[] TABLE2;
  static final int[] TABLE3;
  private static int[] ROUND_CONSTANTS;
  
  static
  {
    INV_SBOX = new byte[256];
    TABLE0 = new int[256];
    TABLE1 = new int[256];
    TABLE2 = new int[256];
    TABLE3 = new int[256];
    ROUND_CONSTANTS = new int[10];
    // Walks GF(2^8) by multiplying with 3 and dividing by 3 to fill the S-box
    byte power = 1;
    byte inverse = 1;
    for (;;)
    {
      // power steps through all 255 nonzero field elements and stops when it returns to 1, so zero
      // is never visited and gets its entry afterwards.
      power = (byte)(((power & 0x80) != 0 ? 27 : 0) ^ (power << 1 ^ power));
      byte step = (byte)(inverse ^ inverse << 1);
      step = (byte)(step ^ step << 2);
      step = (byte)(step ^ step << 4);
      inverse = (byte)(step ^ ((step & 0x80) != 0 ? 9 : 0));
      int index = power & 0xFF;
      int value = inverse & 0xFF;
      SBOX[index] = (byte)(inverse ^ 0x63 ^ (value << 1 | value >> 7) ^ (value << 2 | value >> 6)
          ^ (value << 3 | value >> 5) ^ (value >> 4 | value << 4));
      if (index == 1) {
        break;
      }
    }
    // Zero has no field inverse and is treated as 0, so its entry is just the affine constant: 0 ^
    // 0x63 = 99.
    SBOX[0] = 99;
    // Inverse S-box and the decryption tables with InvMixColumns folded in
    for (int i = 0; i < 256; i++)
    {
      int s = SBOX[i] & 0xFF;
      INV_SBOX[s] = (byte)i;
      // Doubling with reduction by 0x11B keeps each product in one byte; e.g. i = 0x80 gives 0x100
      // ^ 0x11B = 0x1B.
      int x2 = i << 1;
      if (x2 >= 256) {
        x2 ^= 0x11B;
      }
      int x4 = x2 << 1;
      if (x4 >= 256) {
        x4 ^= 0x11B;
      }
      int x8 = x4 << 1;
      if (x8 >= 256) {
        x8 ^= 0x11B;
      }
      int x9 = x8 ^ i;
      // Packs 14i, 9i, 13i and 11i (x2^x4^x8, x9, x9^x4, x9^x2) into one word. The word is stored
      // at index SBOX[i], so the inverse substitution is folded into the lookup. TABLE1 to TABLE3
      // are byte rotations of the same word.
      int word = (x2 ^ (x4 ^ x8)) << 24 | x9 << 16 | (x9 ^ x4) << 8 | x9 ^ x2;
      TABLE0[s] = word;
      TABLE1[s] = word >>> 8 | word << 24;
      TABLE2[s] = word >>> 16 | word << 16;
      TABLE3[s] = word << 8 | word >>> 24;
    }
    // 16777216 is 1 << 24, the first round constant 1 placed in the top byte. Each later constant
    // doubles in the field, so 0x80 is followed by 0x1B.
    ROUND_CONSTANTS[0] = 16777216;
    int rcon = 1;
    for (int i = 1; i < 10; i++)
    {
      rcon <<= 1;
      if (rcon >= 256) {
        rcon ^= 0x11B;
      }
      ROUND_CONSTANTS[i] = rcon << 24;
    }
  }
  
  /**
   * Splits each of the four bytes, lowest byte first, into four 2-bit fields, low bits first; e.g.
   * a low byte of 0xE4 gives {0,1,2,3} in result[0].
   */
  public static byte[][] toBitPairs(int value)
  {
    byte[][] result = new byte[4][];
    for (int i = 0; i < 4; i++)
    {
      int shifted = value >>> (i << 3);
      result[i] = new byte[] { (byte)(shifted & 3), (byte)(shifted >> 2 & 3), (byte)(shifted >> 4 & 3), (byte)(shifted >> 6 & 3) };
    }
    return result;
  }
  
  // Expands a 16-byte key and converts it into the equivalent inverse cipher schedule
  static int[] buildRoundKeys(byte[] key, int rounds)
  {
    // total = 4*(rounds+1) words; with rounds = 10 that is 44 words, and constants 0..9 are each
    // used once.
    if (key.length != 16) {
      throw new IllegalArgumentException();
    }
    int out = 4;
    int total = (rounds + 1) * 4;
    int[] expanded = new int[total];
    int pos = 0;
    for (int i = 0; i < 4; i++)
    {
      // The first byte needs no mask, because shifting by 24 pushes its sign-extension bits out of
      // the int.
      expanded[i] = key[pos] << 24 | (key[pos + 1] & 0xFF) << 16 | (key[pos + 2] & 0xFF) << 8 | key[pos + 3] & 0xFF;
      pos += 4;
    }
    int countdown = 0;
    int rconIndex = 0;
    for (int i = 4; i < total; i++)
    {
      int word = expanded[i - 1];
      // Every fourth word is rotated one byte left, substituted through SBOX and XORed with the
      // next round constant.
      if (countdown == 0)
      {
        int rotated = SBOX[word >>> 16 & 0xFF] << 24 | (SBOX[word >>> 8 & 0xFF] & 0xFF) << 16
            | (SBOX[word & 0xFF] & 0xFF) << 8;
        word = (SBOX[word >>> 24] & 0xFF | rotated) ^ ROUND_CONSTANTS[rconIndex];
        countdown = 4;
        rconIndex++;
      }
      expanded[i] = word ^ expanded[i - 4];
      countdown--;
    }
    if (key.length != 16) {
      throw new IllegalArgumentException();
    }
    int[] roundKeys = new int[total];
    int last = rounds * 4;
    // Decryption order: the last encryption round key comes first, the middle keys follow in
    // reverse, and the original key comes last.
    roundKeys[0] = expanded[last];
    roundKeys[1] = expanded[last + 1];
    roundKeys[2] = expanded[last + 2];
    roundKeys[3] = expanded[last + 3];
    int src = last - 4;
    for (int round = 1; round < rounds; round++)
    {
      for (int j = 0; j < 4; j++)
      {
        int word = expanded[src + j];
        // Looking up SBOX first cancels the substitution folded into the tables, leaving the plain
        // inverse column mix of each middle key word.
        roundKeys[out + j] = TABLE0[SBOX[word >>> 24] & 0xFF] ^ TABLE1[SBOX[word >>> 16 & 0xFF] & 0xFF]
            ^ TABLE2[SBOX[word >>> 8 & 0xFF] & 0xFF] ^ TABLE3[SBOX[word & 0xFF] & 0xFF];
      }
      out += 4;
      src -= 4;
    }
    roundKeys[out] = expanded[src];
    roundKeys[out + 1] = expanded[src + 1];
    roundKeys[out + 2] = expanded[src + 2];
    roundKeys[out + 3] = expanded[src + 3];
    return roundKeys;
  }
}
