/*
 * Turns three finder pattern centres into a sampled square grid of modules. detect estimates the
 * module size from black-white-black runs along the lines between the centres and rounds the
 * measured side length to a valid grid dimension. When the provisional version has alignment
 * patterns, it searches growing windows around the predicted bottom-right alignment position. The
 * pattern found there, or else a parallelogram corner extrapolated from the three centres, becomes
 * the fourth anchor of a perspective transform that GridSampler uses to read the grid. The module
 * size comes from a chain of private helpers that walk Bresenham lines out from each centre.
 */
package com.fennevio.ia.internal;

public final class Detector {
    public final BitMatrix image;
    /**
     * Handed to every AlignmentPatternFinder that detect creates; it stays null unless a caller
     * sets it.
     */
    public BitSampler sampler;

    public Detector(BitMatrix image) {
        this.image = image;
    }

    public DetectorResult detect(FinderPatternInfo info) throws FormatException, NotFoundException {
        ResultPoint topLeft = info.topLeft;
        ResultPoint topRight = info.topRight;
        ResultPoint bottomLeft = info.bottomLeft;
        // Average pixels per module along the top and left edges; below one pixel per module
        // detection fails with NotFoundException.
        float avgSize = (calculateModuleSize(topLeft, topRight) + calculateModuleSize(topLeft, bottomLeft)) / 2.0f;
        if (avgSize < 1.0f) throw NotFoundException.getNotFoundInstance();
        // Centre-to-centre distances are measured in modules and rounded half away from zero, so
        // 14.6 becomes 15.
        float widthModules = ResultPoint.distance(topLeft, topRight) / avgSize;
        int qrWidth = (int)(widthModules + (widthModules < 0.0f ? -0.5f : 0.5f));
        float heightModules = ResultPoint.distance(topLeft, bottomLeft) / avgSize;
        int qrHeight = (int)(heightModules + (heightModules < 0.0f ? -0.5f : 0.5f));
        // rawDim counts modules between finder centres, which sit 3.5 modules in from each edge,
        // so about 7 is added. rawDim 13, 14 and 15 all give 21, while 16 lands on case 3 and is
        // rejected.
        int rawDim = (qrWidth + qrHeight) / 2;
        int dimension;
        // a valid dimension is one more than a multiple of four
        switch ((rawDim + 7) & 3) {
            case 0: dimension = rawDim + 8; break;
            case 2: dimension = rawDim + 6; break;
            case 3: throw NotFoundException.getNotFoundInstance();
            default: dimension = rawDim + 7; break;
        }
        Version provisionalVersion = Version.getProvisionalVersionForDimension(dimension);
        // Four times the version equals the dimension minus 7 (the dimension is 17 + 4 * version),
        // which is the module distance between finder centres.
        int alignVersion = provisionalVersion.versionNumber << 2;
        ResultPoint pattern = null;
        if (provisionalVersion.alignmentPatternCenters.length > 0) {
            // mx and my extrapolate the bottom-right corner of the parallelogram spanned by the
            // three centres: topRight - topLeft + bottomLeft.
            float mx = topRight.x;
            mx -= topLeft.x;
            mx += bottomLeft.x;
            float my = topRight.y;
            my -= topLeft.y;
            my += bottomLeft.y;
            // The alignment centre sits 3 modules closer to topLeft than that corner, so the
            // estimate moves only this fraction of the way; for version 2 the fraction is 1 -
            // 3/18, about 0.83.
            float correctionFactor = 1.0f - 3.0f / (float)(alignVersion + 10);
            int estX = (int)(topLeft.x + correctionFactor * (mx - topLeft.x));
            int estY = (int)(topLeft.y + correctionFactor * (my - topLeft.y));
            // Search windows reach halfWin modules on each side of the estimate: 4, then 8, then
            // 16. Any NotFoundException doubles the window, and after 16 the search gives up with
            // pattern still null.
            int halfWin = 4;
            search:
            while (halfWin <= 16) {
                try {
                    int allowance = (int)(halfWin * avgSize);
                    int left = Math.max(0, estX - allowance);
                    int regionWidth = Math.min(this.image.width - 1, estX + allowance) - left;
                    // A window clipped by the image edge to under three modules wide or high is
                    // rejected, and the next size is tried.
                    if (regionWidth < avgSize * 3.0f) throw NotFoundException.getNotFoundInstance();
                    int top = Math.max(0, estY - allowance);
                    int regionHeight = Math.min(this.image.height - 1, allowance + estY) - top;
                    if (regionHeight < avgSize * 3.0f) throw NotFoundException.getNotFoundInstance();
                    AlignmentPatternFinder finder = new AlignmentPatternFinder(this.image, left, top, regionWidth,
                            regionHeight, avgSize, this.sampler);
                    int startX = finder.startX;
                    int rows = finder.height;
                    int endX = finder.width + startX;
                    int middleY = finder.startY + rows / 2;
                    int[] stateCount = new int[3];
                    // scan rows alternating outward from the middle of the region
                    for (int row = 0; row < rows; row++) {
                        // Rows are visited as middleY, middleY - 1, middleY + 1, middleY - 2 and
                        // so on, so rows nearest the estimate come first.
                        int y = ((row & 1) == 0 ? (row + 1) / 2 : -((row + 1) / 2)) + middleY;
                        stateCount[0] = 0;
                        stateCount[1] = 0;
                        stateCount[2] = 0;
                        int x = startX;
                        while (x < endX && !finder.image.isSet(x, y)) x++;
                        int state = 0;
                        for (; x < endX; x++) {
                            if (finder.image.isSet(x, y)) {
                                if (state == 1) {
                                    stateCount[1]++;
                                } else if (state == 2) {
                                    // If a full run triple fails the cross check or its centre is
                                    // not confirmed, the last run becomes the first and counting
                                    // resumes from the current black pixel.
                                    if (finder.foundPatternCross(stateCount)) {
                                        pattern = finder.handlePossibleCenter(stateCount, y, x);
                                        if (pattern != null) break search;
                                    }
                                    stateCount[0] = stateCount[2];
                                    stateCount[1] = 1;
                                    stateCount[2] = 0;
                                    state = 1;
                                } else {
                                    state++;
                                    stateCount[state]++;
                                }
                            } else {
                                if (state == 1) state++;
                                stateCount[state]++;
                            }
                        }
                        // A triple that ends at the window's right edge is still checked, with
                        // endX as its end column.
                        if (finder.foundPatternCross(stateCount)) {
                            pattern = finder.handlePossibleCenter(stateCount, y, endX);
                            if (pattern != null) break search;
                        }
                    }
                    // With no confirmed centre, the first recorded candidate is used; having no
                    // candidate at all counts as a miss for this window size.
                    if (finder.possibleCenters.isEmpty()) throw NotFoundException.getNotFoundInstance();
                    pattern = (AlignmentPattern) finder.possibleCenters.get(0);
                    break;
                } catch (NotFoundException err) {
                    halfWin <<= 1;
                }
            }
        }
        // Finder centres lie at module coordinates 3.5 and dimension - 3.5, and the alignment
        // centre three modules further in; for dimension 25 these are 3.5, 21.5 and 18.5.
        float dimMinusThree = (float)dimension - 3.5f;
        float bottomRightX;
        float bottomRightY;
        float correctedDim;
        if (pattern != null) {
            bottomRightX = pattern.x;
            bottomRightY = pattern.y;
            correctedDim = (float)dimension - 3.5f - 3.0f;
        } else {
            // Without an alignment pattern, the extrapolated parallelogram corner serves as the
            // bottom-right anchor.
            bottomRightX = topRight.x - topLeft.x + bottomLeft.x;
            bottomRightY = topRight.y - topLeft.y + bottomLeft.y;
            correctedDim = (float)dimension - 3.5f;
        }
        PerspectiveTransform transform = PerspectiveTransform.fromPoints(
                3.5f, 3.5f,
                dimMinusThree, 3.5f,
                correctedDim, correctedDim,
                3.5f, dimMinusThree,
                topLeft.x, topLeft.y,
                topRight.x, topRight.y,
                bottomRightX, bottomRightY,
                bottomLeft.x, bottomLeft.y);
        BitMatrix bits = GridSampler.getInstance().sampleGrid(this.image, dimension, dimension, transform);
        ResultPoint[] resultPoints;
        // Points are reported as bottomLeft, topLeft and topRight, followed by the alignment
        // pattern when one was found.
        if (pattern == null) {
            resultPoints = new ResultPoint[]{bottomLeft, topLeft, topRight};
        } else {
            resultPoints = new ResultPoint[]{bottomLeft, topLeft, topRight, pattern};
        }
        return new DetectorResult(bits, resultPoints);
    }
    /**
     * Each direction measures about a finder pattern's 7-module width, so one result is divided by
     * 7 and the sum of two by 14. A NaN side is ignored, and NaN comes back only if both sides
     * fail.
     */
    private float calculateModuleSize(ResultPoint a, ResultPoint b) {
        float size1 = calculateModuleSizeOneWay((int)a.x, (int)a.y, (int)b.x, (int)b.y);
        float size2 = calculateModuleSizeOneWay((int)b.x, (int)b.y, (int)a.x, (int)a.y);
        if (Float.isNaN(size1)) return size2 / 7.0f;
        if (Float.isNaN(size2)) return size1 / 7.0f;
        return (size1 + size2) / 14.0f;
    }

    /**
     * Measures from (x1, y1) towards the other centre and again in the mirrored direction, adding
     * both runs less one for the shared start pixel. A mirrored end that falls off the image is
     * pulled back along the same line: going from x1 10 towards x2 50 gives x3 -30, so scale1 is
     * 10/40 = 0.25 and x3 becomes 0.
     */
    private float calculateModuleSizeOneWay(int x1, int y1, int x2, int y2) {
        float size1 = sizeOfBlackWhiteBlackRun(x1, y1, x2, y2);
        int x3 = x1 - (x2 - x1);
        int y3 = 0;
        float scale1 = 1.0f;
        if (x3 < 0) {
            scale1 = (float)x1 / (float)(x1 - x3);
            x3 = 0;
        } else if (x3 >= this.image.width) {
            scale1 = (float)(this.image.width - 1 - x1) / (float)(x3 - x1);
            x3 = this.image.width - 1;
        }
        // y3 is scaled by the same factor so the clipped point stays on the line; a second clip on
        // y then rescales x3 in turn.
        y3 = (int)((float)y1 - (float)(y2 - y1) * scale1);
        float scale2 = 1.0f;
        if (y3 < 0) {
            scale2 = (float)y1 / (float)(y1 - y3);
            y3 = 0;
        } else if (y3 >= this.image.height) {
            scale2 = (float)(this.image.height - 1 - y1) / (float)(y3 - y1);
            y3 = this.image.height - 1;
        }
        x3 = (int)((float)x1 + scale2 * (float)(x3 - x1));
        return size1 + sizeOfBlackWhiteBlackRun(x1, y1, x3, y3) - 1.0f;
    }

    private float sizeOfBlackWhiteBlackRun(int fromX, int fromY, int toX, int toY) {
        // For steep lines the axes are swapped so the walk always steps one pixel along the longer
        // axis; x1 and y1 then hold the start and end on that axis, and x2 and y2 hold them on the
        // other.
        boolean steep = Math.abs(toY - fromY) > Math.abs(toX - fromX);
        int x1, y1, x2, y2;
        if (steep) {
            x1 = fromY; y1 = toY; x2 = fromX; y2 = toX;
        } else {
            x1 = fromX; y1 = toX; x2 = fromY; y2 = toY;
        }
        // xLimit is one step past the end, so the end pixel itself is visited.
        int xLimit = y1 + (x1 < y1 ? 1 : -1);
        int dx = Math.abs(y1 - x1);
        int dy = Math.abs(y2 - x2);
        int error = -dx / 2;
        int xStep = x1 < y1 ? 1 : -1;
        int yStep = x2 < y2 ? 1 : -1;
        int vertexState = 0;
        int curX = x1;
        int curY = x2;
        do {
            int realX = steep ? curY : curX;
            int realY = steep ? curX : curY;
            // vertexState advances on a white pixel while 0, on black while 1 and on white while
            // 2; that third change ends the black-white-black run, and its distance from the start
            // is returned.
            if (vertexState == 1 == this.image.isSet(realX, realY)) {
                if (vertexState == 2) return (float)Math.sqrt((double)(curX - x1) * (curX - x1) + (double)(curY - x2) * (curY - x2));
                vertexState++;
            }
            error += dy;
            // The minor coordinate moves once the accumulated error turns positive, and stops at
            // its end value.
            if (error > 0) {
                if (curY == y2) break;
                curY += yStep;
                error -= dx;
            }
            curX += xStep;
        } while (curX != xLimit);
        // Ending inside the final black run counts the whole line as the run; ending any earlier
        // gives NaN.
        if (vertexState == 2) return (float)Math.sqrt((double)(xLimit - x1) * (xLimit - x1) + (double)(y2 - x2) * (y2 - x2));
        return Float.NaN;
    }
}
