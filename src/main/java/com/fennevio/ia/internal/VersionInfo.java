/*
 * Holds a fixed table of 30 symbol versions. Each has an id, outer width and height, a second and
 * smaller pair of dimensions, and an error-correction block layout. The constructor derives
 * totalCodewords as the sum of count × (ecCodewordsPerBlock + dataCodewords) over the blocks.
 * forDimensions finds a version by its exact outer size.
 */
package com.fennevio.ia.internal;

import com.google.zxing.FormatException;

public final class VersionInfo {

  /**
   * Ids run from 1 to 30 in order. Entries 1–24 are square and 25–30 are rectangular. Every width
   * and height is even.
   */
  private static final VersionInfo[] VERSIONS = {
      new VersionInfo(1, 10, 10, 8, 8, new EcBlocks(5, new EcBlock(1, 3))),
      new VersionInfo(2, 12, 12, 10, 10, new EcBlocks(7, new EcBlock(1, 5))),
      new VersionInfo(3, 14, 14, 12, 12, new EcBlocks(10, new EcBlock(1, 8))),
      new VersionInfo(4, 16, 16, 14, 14, new EcBlocks(12, new EcBlock(1, 12))),
      new VersionInfo(5, 18, 18, 16, 16, new EcBlocks(14, new EcBlock(1, 18))),
      new VersionInfo(6, 20, 20, 18, 18, new EcBlocks(18, new EcBlock(1, 22))),
      new VersionInfo(7, 22, 22, 20, 20, new EcBlocks(20, new EcBlock(1, 30))),
      new VersionInfo(8, 24, 24, 22, 22, new EcBlocks(24, new EcBlock(1, 36))),
      new VersionInfo(9, 26, 26, 24, 24, new EcBlocks(28, new EcBlock(1, 44))),
      new VersionInfo(10, 32, 32, 14, 14, new EcBlocks(36, new EcBlock(1, 62))),
      new VersionInfo(11, 36, 36, 16, 16, new EcBlocks(42, new EcBlock(1, 86))),
      new VersionInfo(12, 40, 40, 18, 18, new EcBlocks(48, new EcBlock(1, 114))),
      new VersionInfo(13, 44, 44, 20, 20, new EcBlocks(56, new EcBlock(1, 144))),
      new VersionInfo(14, 48, 48, 22, 22, new EcBlocks(68, new EcBlock(1, 174))),
      new VersionInfo(15, 52, 52, 24, 24, new EcBlocks(42, new EcBlock(2, 102))),
      new VersionInfo(16, 64, 64, 14, 14, new EcBlocks(56, new EcBlock(2, 140))),
      new VersionInfo(17, 72, 72, 16, 16, new EcBlocks(36, new EcBlock(4, 92))),
      new VersionInfo(18, 80, 80, 18, 18, new EcBlocks(48, new EcBlock(4, 114))),
      new VersionInfo(19, 88, 88, 20, 20, new EcBlocks(56, new EcBlock(4, 144))),
      new VersionInfo(20, 96, 96, 22, 22, new EcBlocks(68, new EcBlock(4, 174))),
      new VersionInfo(21, 104, 104, 24, 24, new EcBlocks(56, new EcBlock(6, 136))),
      new VersionInfo(22, 120, 120, 18, 18, new EcBlocks(68, new EcBlock(6, 175))),
      new VersionInfo(23, 132, 132, 20, 20, new EcBlocks(62, new EcBlock(8, 163))),
      new VersionInfo(24, 144, 144, 22, 22, new EcBlocks(new EcBlock(8, 156), new EcBlock(2, 155))),
      new VersionInfo(25, 8, 18, 6, 16, new EcBlocks(7, new EcBlock(1, 5))),
      new VersionInfo(26, 8, 32, 6, 14, new EcBlocks(11, new EcBlock(1, 10))),
      new VersionInfo(27, 12, 26, 10, 24, new EcBlocks(14, new EcBlock(1, 16))),
      new VersionInfo(28, 12, 36, 10, 16, new EcBlocks(18, new EcBlock(1, 22))),
      new VersionInfo(29, 16, 36, 14, 16, new EcBlocks(24, new EcBlock(1, 32))),
      new VersionInfo(30, 16, 48, 14, 22, new EcBlocks(28, new EcBlock(1, 49)))
  };

  final int id;
  final int width;
  final int height;
  /**
   * In every entry, dataWidth and dataHeight are smaller than width and height.
   */
  final int dataWidth;
  final int dataHeight;
  final EcBlocks ecBlocks;
  /**
   * Example: version 1 has one block of 3 data codewords with 5 EC codewords, giving 1 × (5 + 3) =
   * 8. Version 24 gives 8 × (62 + 156) + 2 × (62 + 155) = 1744 + 434 = 2178.
   */
  final int totalCodewords;

  private VersionInfo(int id, int width, int height, int dataWidth, int dataHeight, final EcBlocks ecBlocks) {
    this.id = id;
    this.width = width;
    this.height = height;
    this.dataWidth = dataWidth;
    this.dataHeight = dataHeight;
    this.ecBlocks = ecBlocks;

    int ecbGroups = ecBlocks.ecCodewordsPerBlock;
    int totalCodeWordsTmp = 0;
    for (EcBlock ecBlock : ecBlocks.blocks) {
      totalCodeWordsTmp += ecBlock.count * (ecbGroups +
                                            ecBlock.dataCodewords);
    }
    this.totalCodewords = totalCodeWordsTmp;
  }

  public static VersionInfo forDimensions(int numRows, int numColumns) throws FormatException {
    // Odd row or column counts fail before the search, since no entry has an odd dimension.
    if ((numRows & 0x01) != 0 || (numColumns & 0x01) != 0) {
      throw FormatException.getFormatInstance();
    }
    // A linear search that matches numRows to width and numColumns to height, so order matters.
    // (8, 18) returns version 25, while (18, 8) matches nothing and throws.
    for (VersionInfo version : VERSIONS)
      if (version.width == numRows && version.height == numColumns) {
        return version;
      }

    throw FormatException.getFormatInstance();
  }

  @Override
  public final String toString() {
    // Prints the numeric id only, for example "25".
    return String.valueOf(id);
  }

  static final class EcBlocks {
    final int ecCodewordsPerBlock;
    final EcBlock[] blocks;

    EcBlocks(int ecCodewordsPerBlock, EcBlock ecBlocks) {
      this.ecCodewordsPerBlock = ecCodewordsPerBlock;
      blocks = new EcBlock[]{ecBlocks};
    }

    /**
     * Used only by version 24, the one entry with two block groups; this path always stores 62 EC
     * codewords per block.
     */
    EcBlocks(EcBlock ecBlocks1, EcBlock ecBlocks2) {
      this(62, ecBlocks1, ecBlocks2);
    }

    private EcBlocks(int ecCodewordsPerBlock, EcBlock ecBlocks1, EcBlock ecBlocks2) {
      this.ecCodewordsPerBlock = 62;
      blocks = new EcBlock[]{ecBlocks1, ecBlocks2};
    }
  }

  static final class EcBlock {
    final int count;
    final int dataCodewords;

    EcBlock(int count, int dataCodewords) {
      this.count = count;
      this.dataCodewords = dataCodewords;
    }
  }
}
