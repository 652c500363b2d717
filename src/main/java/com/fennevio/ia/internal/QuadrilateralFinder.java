package com.fennevio.ia.internal;

import com.google.zxing.NotFoundException;
import com.google.zxing.ResultPoint;
import com.google.zxing.common.BitMatrix;

/**
 * Locates a rectangle of white pixels that encloses a black region of a binary image,
 * growing it outwards from a starting area, and returns its four corners.
 */
public final class QuadrilateralFinder {
  private final BitMatrix image;
  private final int height;
  private final int width;

  private final int left;
  private final int right;
  private final int top;
  private final int bottom;

  /**
   * Creates a finder that starts from an area of size 10 centered in the image.
   *
   * @param image image to search
   * @throws NotFoundException if image is too small to accommodate the starting area
   */
  public QuadrilateralFinder(BitMatrix image) throws NotFoundException {
    // The default start area is 10 wide, centred in the image. For a 100x80 image it spans x
    // 45..55 and y 35..45.
    this(image, 10, image.getWidth() / 2, image.getHeight() / 2);
  }

  /**
   * Creates a finder that starts from an area centered in the given point.
   *
   * @param image image to search
   * @param initSize size of the starting area centered in the given point
   * @param x x coordinate of the center of the starting area
   * @param y y coordinate of the center of the starting area
   * @throws NotFoundException if image is too small to accommodate {@code initSize}
   */
  public QuadrilateralFinder(BitMatrix image, int initSize, int x, int y) throws NotFoundException {
    this.image = image;

    this.height = image.getHeight();
    this.width = image.getWidth();

    // Integer halving means initSize 10 gives an area 11 pixels across (x-5..x+5), and initSize 9
    // gives one 9 across.
    int halfSize = initSize / 2;
    this.left = x - halfSize;
    this.right = x + halfSize;
    this.top = y - halfSize;
    this.bottom = y + halfSize;

    // Every start edge must lie inside the image, so the first scans never read outside it.
    if (top < 0 || left < 0 || bottom >= height || right >= width) {
      throw NotFoundException.getNotFoundInstance();
    }
  }

  /**
   * Attempts to locate the rectangle in the image.
   *
   * @return the 4 corners of the rectangle
   * @throws NotFoundException if the rectangle cannot be found
   */
  public ResultPoint[] detect() throws NotFoundException {
    // Grow the rectangle outwards until none of its sides crosses a black pixel.
    boolean foundWhiteEdge = true;

    int l = left;
    int r = right;
    int t = top;
    int b = bottom;

    boolean leftMoved = false;
    boolean rightMoved = false;
    boolean topMoved = false;
    boolean bottomMoved = false;

    // While at least one side was moved in the last pass
    while (foundWhiteEdge) {
      // Moving one side lengthens the lines the other sides scan, so passes repeat until no side
      // moves.
      foundWhiteEdge = false;

      // Scan the right edge
      boolean foundFinder = true;
      // Until this side has moved once, it keeps stepping out past white lines. After that, it
      // stops at the first line with no black pixel.
      while ((foundFinder || !rightMoved) && r < width) {
        foundFinder = scanLine(t, b, r, false);
        if (foundFinder) {
          r++;
          rightMoved = true;
          foundWhiteEdge = true;
        } else if (!rightMoved) {
          r++;
        }
      }

      // The side reached the image border without stopping on a white line, so no enclosing
      // rectangle fits.
      if (r >= width) {
        throw NotFoundException.getNotFoundInstance();
      }

      // Scan the bottom edge
      foundFinder = true;
      while ((foundFinder || !bottomMoved) && b < height) {
        foundFinder = scanLine(l, r, b, true);
        if (foundFinder) {
          b++;
          bottomMoved = true;
          foundWhiteEdge = true;
        } else if (!bottomMoved) {
          b++;
        }
      }

      if (b >= height) {
        throw NotFoundException.getNotFoundInstance();
      }

      // Scan the left edge
      foundFinder = true;
      while ((foundFinder || !leftMoved) && l >= 0) {
        foundFinder = scanLine(t, b, l, false);
        if (foundFinder) {
          l--;
          leftMoved = true;
          foundWhiteEdge = true;
        } else if (!leftMoved) {
          l--;
        }
      }

      if (l < 0) {
        throw NotFoundException.getNotFoundInstance();
      }

      // Scan the top edge
      foundFinder = true;
      while ((foundFinder || !topMoved) && t >= 0) {
        foundFinder = scanLine(l, r, t, true);
        if (foundFinder) {
          t--;
          foundWhiteEdge = true;
          topMoved = true;
        } else if (!topMoved) {
          t--;
        }
      }

      if (t < 0) {
        throw NotFoundException.getNotFoundInstance();
      }
    }

    // The search length is bounded by the width alone, for all four corners.
    int maxSize = r - l;

    ResultPoint bottomRight = null;
    // Each pass walks a diagonal cutting off the corner at (l, b), one pixel further in per i. The
    // first hit is the black pixel nearest that corner.
    for (int i = 1; bottomRight == null && i < maxSize; i++) {
      bottomRight = findBlackPoint(l, b - i, l + i, b);
    }

    if (bottomRight == null) {
      throw NotFoundException.getNotFoundInstance();
    }

    ResultPoint bottomLeft = null;
    for (int i = 1; bottomLeft == null && i < maxSize; i++) {
      bottomLeft = findBlackPoint(l, t + i, l + i, t);
    }

    if (bottomLeft == null) {
      throw NotFoundException.getNotFoundInstance();
    }

    ResultPoint topRight = null;
    for (int i = 1; topRight == null && i < maxSize; i++) {
      topRight = findBlackPoint(r, t + i, r - i, t);
    }

    if (topRight == null) {
      throw NotFoundException.getNotFoundInstance();
    }

    ResultPoint topLeft = null;
    for (int i = 1; topLeft == null && i < maxSize; i++) {
      topLeft = findBlackPoint(r, b - i, r - i, b);
    }

    if (topLeft == null) {
      throw NotFoundException.getNotFoundInstance();
    }

    return expandCorners(topLeft, bottomRight, topRight, bottomLeft);
  }

  /**
   * Attempts to find a black pixel on the line from point a towards point b.
   * 
   * @param aX x coordinate of point a
   * @param aY y coordinate of point a
   * @param bX x coordinate of point b
   * @param bY y coordinate of point b
   * @return the coordinates of the first black pixel, or null if none was found
   */
  private ResultPoint findBlackPoint(float aX, float aY, float bX, float bY) {
    // Only as many samples as the rounded length are taken, and point b itself is never tested.
    // From (0,3) to (3,0) the length is 4.24, so the samples are (0,3), (1,2), (2,2) and (2,1).
    double dist = aX - bX;
    double sqX = dist * dist;
    dist = aY - bY;
    double sqY = dist * dist;

    float d = (float) Math.sqrt(sqX + sqY);
    // Casting truncates toward zero, so adding ±0.5 first rounds half away from zero.
    final float roundDist = (d < 0 ? -0.5f : 0.5f) + d;
    int numSteps = (int) roundDist;
    final float xStep = (bX - aX) / numSteps;
    final float yStep = (bY - aY) / numSteps;

    for (int i = 0; i < numSteps; i++) {
      float forX = i * xStep + aX;
      final float rounderX = (forX < 0 ? -0.5f : 0.5f) + forX;
      int x = (int) rounderX;
      float forY = i * yStep + aY;
      final float rounderY = (forY < 0 ? -0.5f : 0.5f) + forY;
      int y = (int) rounderY;
      if (image.get(x, y)) {
        return new ResultPoint(x, y);
      }
    }

    return null;
  }

  /**
   * Moves each corner by 1 pixel in x and y, the direction depending on the corner
   * and on which half of the image the first point lies in.
   * 
   * @param bottomRight coordinates of a black pixel found near a corner
   * @param bottomLeft coordinates of a black pixel found near a corner
   * @param topRight coordinates of a black pixel found near a corner
   * @param topLeft coordinates of a black pixel found near a corner
   * @return an array of four points for the corners of the quad
   */
  private ResultPoint[] expandCorners(ResultPoint bottomRight, ResultPoint bottomLeft, ResultPoint topRight,
      ResultPoint topLeft) {

    float brX = bottomRight.getX();
    float brY = bottomRight.getY();
    float blX = bottomLeft.getX();
    float blY = bottomLeft.getY();
    float trX = topRight.getX();
    float trY = topRight.getY();
    float tlX = topLeft.getX();
    float tlY = topLeft.getY();
    // isRight is true when the first point lies left of the midline, e.g. x below 50 for width
    // 100.
    boolean isRight = brX < (width / 2.0f);

    return isRight ? new ResultPoint[] { new ResultPoint(tlX - 1, tlY + 1), new ResultPoint(blX + 1, blY + 1),
        new ResultPoint(trX - 1, trY - 1), new ResultPoint(brX + 1, brY - 1) } : new ResultPoint[] {
        new ResultPoint(tlX + 1, tlY + 1), new ResultPoint(blX + 1, blY - 1),
        new ResultPoint(trX - 1, trY + 1), new ResultPoint(brX - 1, brY - 1) };
  }

  /**
   * Scans a single line looking for a black pixel.
   *
   * @param startPos start x coordinate if horizontal, y start if vertical
   * @param endPos end x coordinate if horizontal, y end if vertical
   * @param fixedPos y coordinate if horizontal, x coordinate if vertical
   * @param horizontal if true, we're scanning left-right, instead of up-down
   * @return true if we found a black pixel
   */
  private boolean scanLine(int startPos, int endPos, int fixedPos, boolean horizontal) {
    // Both ends are inclusive, and the caller keeps all coordinates inside the image.
    if (horizontal) {
      for (int x = startPos; x <= endPos; x++) {
        if (image.get(x, fixedPos)) {
          return true;
        }
      }
    } else {
      for (int y = startPos; y <= endPos; y++) {
        if (image.get(fixedPos, y)) {
          return true;
        }
      }
    }
    return false;
  }

}
