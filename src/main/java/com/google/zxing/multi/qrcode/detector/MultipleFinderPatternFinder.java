/*
 * Finds several QR code finder-pattern triplets in one binary image, so more than one symbol can
 * be located. findMulti scans every rowStep-th row with a five-run state machine and passes
 * candidate runs to the inherited handlePossibleCenter. It then calls selectBestTriplets, which
 * reads the inherited list of possible centers, sorts it by descending module size, and keeps each
 * compatible triple whose sides look like three corners of a square. Each kept triple is ordered
 * and wrapped as a FinderPatternInfo.
 */
package com.google.zxing.multi.qrcode.detector;

import com.google.zxing.DecodeHintType;
import com.google.zxing.NotFoundException;
import com.google.zxing.ResultPoint;
import com.google.zxing.ResultPointCallback;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.detector.FinderPattern;
import com.google.zxing.qrcode.detector.FinderPatternFinder;
import com.google.zxing.qrcode.detector.FinderPatternInfo;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Map;

final class MultipleFinderPatternFinder extends FinderPatternFinder {

    /**
     * Zero-length arrays passed to toArray only to fix the element type; toArray allocates a
     * correctly sized array when needed.
     */
    private static final FinderPattern[][] EMPTY_TRIPLETS = new FinderPattern[0][];
    private static final FinderPatternInfo[] EMPTY_RESULTS = new FinderPatternInfo[0];
    /**
     * Bounds on moduleCount in selectBestTriplets; a triple spanning fewer than 9 or more than 180
     * modules is rejected.
     */
    private static final float MAX_MODULE_COUNT = 180.0F;
    private static final float MIN_MODULE_COUNT = 9.0F;
    /**
     * Two module sizes count as too different only when they differ both by more than
     * MODULE_SIZE_CUTOFF pixels and by at least this fraction of the smaller one. For example,
     * sizes 10 and 9 differ by 1 and by about 0.11, so they fail, while 10 and 9.6 differ by only
     * 0.4 and pass.
     */
    private static final float MODULE_SIZE_CUTOFF_RATIO = 0.05F;
    private static final float MODULE_SIZE_CUTOFF = 0.5F;

    MultipleFinderPatternFinder(BitMatrix image) {
        super(image);
    }

    MultipleFinderPatternFinder(BitMatrix image, ResultPointCallback resultPointCallback) {
        super(image, resultPointCallback);
    }

    private FinderPattern[][] selectBestTriplets() throws NotFoundException {
        List<FinderPattern> centers = this.getPossibleCenters();
        int size = centers.size();
        if (size < 3) {
            throw NotFoundException.getNotFoundInstance();
        } else if (size == 3) {
            // With exactly three centers the triple is returned unordered and without the size or
            // geometry checks.
            return new FinderPattern[][]{new FinderPattern[] {centers.get(0), centers.get(1), centers.get(2)}};
        } else {
            // The comparator puts the largest module sizes first, so first is never smaller than
            // second or third, and the ratios below are never negative.
            Collections.sort(centers, new ModuleSizeComparator());
            List<FinderPattern[]> triplets = new ArrayList<>();

            for(int i = 0; i < size - 2; ++i) {
                FinderPattern first = centers.get(i);
                // Null entries in the center list are skipped.
                if (first != null) {
                    for(int j = i + 1; j < size - 1; ++j) {
                        FinderPattern second = centers.get(j);
                        if (second != null) {
                            float firstRatio = (first.getEstimatedModuleSize() - second.getEstimatedModuleSize()) / Math.min(first.getEstimatedModuleSize(), second.getEstimatedModuleSize());
                            // Centers are sorted by size, so no later one can match once sizes diverge
                            if (Math.abs(first.getEstimatedModuleSize() - second.getEstimatedModuleSize()) > MODULE_SIZE_CUTOFF && firstRatio >= MODULE_SIZE_CUTOFF_RATIO) {
                                break;
                            }
                            for(int k = j + 1; k < size; ++k) {
                                FinderPattern third = centers.get(k);
                                if (third != null) {
                                    float secondRatio = (second.getEstimatedModuleSize() - third.getEstimatedModuleSize()) / Math.min(second.getEstimatedModuleSize(), third.getEstimatedModuleSize());
                                    // Same size test between second and third; breaking here moves
                                    // on to the next second.
                                    if (Math.abs(second.getEstimatedModuleSize() - third.getEstimatedModuleSize()) > MODULE_SIZE_CUTOFF && secondRatio >= MODULE_SIZE_CUTOFF_RATIO) {
                                        break;
                                    }
                                    FinderPattern[] triplet = new FinderPattern[]{first, second, third};
                                    // Ordering lets FinderPatternInfo name which point is
                                    // top-left, top-right and bottom-left.
                                    ResultPoint.orderBestPatterns(triplet);
                                    FinderPatternInfo info = new FinderPatternInfo(triplet);
                                    float distanceA = ResultPoint.distance(info.getTopLeft(), info.getBottomLeft());
                                    float distanceC = ResultPoint.distance(info.getTopRight(), info.getBottomLeft());
                                    float distanceB = ResultPoint.distance(info.getTopLeft(), info.getTopRight());
                                    // Estimates the symbol width in modules from the two sides
                                    // meeting at top-left. For example, sides of 100 and 100 with
                                    // a module size of 2 give 200 / 4 = 50.
                                    float moduleCount = (distanceA + distanceB) / (first.getEstimatedModuleSize() * 2.0F);
                                    // Sides must be about equal and the third distance must match the diagonal
                                    if (!(moduleCount > MAX_MODULE_COUNT) && !(moduleCount < MIN_MODULE_COUNT) && !(Math.abs((distanceA - distanceB) / Math.min(distanceA, distanceB)) >= 0.1F)) {
                                        // For a right angle at top-left, the top-right to
                                        // bottom-left distance should match this hypotenuse. With
                                        // sides of 100, the diagonal is about 141.4, and distanceC
                                        // is accepted from about 128.6 to about 155.6.
                                        float diagonal = (float)Math.sqrt((double)distanceA * distanceA + (double)distanceB * distanceB);
                                        if (!(Math.abs((distanceC - diagonal) / Math.min(distanceC, diagonal)) >= 0.1F)) {
                                            triplets.add(triplet);
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }

            if (triplets.isEmpty()) {
                throw NotFoundException.getNotFoundInstance();
            } else {
                return triplets.toArray(EMPTY_TRIPLETS);
            }
        }
    }

    public FinderPatternInfo[] findMulti(Map<DecodeHintType, ?> hints) throws NotFoundException {
        // Only the presence of the TRY_HARDER key matters, not its value.
        boolean tryHarder = hints != null && hints.containsKey(DecodeHintType.TRY_HARDER);
        BitMatrix image = this.getImage();
        int height = image.getHeight();
        int width = image.getWidth();
        // Skips rows in proportion to image height. A height of 776 gives 6, and any height under
        // 388 gives 0, which is then raised to the minimum of 3.
        int rowStep = height * 3 / 388;
        if (rowStep < 3 || tryHarder) {
            rowStep = 3;
        }

        int[] stateCount = new int[5];

        for(int row = rowStep - 1; row < height; row += rowStep) {
            clearCounts(stateCount);
            int currentState = 0;

            for(int column = 0; column < width; ++column) {
                // States 0, 2 and 4 count dark runs and states 1 and 3 count light runs, matching
                // the dark-light-dark-light-dark finder pattern; a dark pixel in a light state
                // moves to the next dark state.
                if (image.get(column, row)) {
                    if ((currentState & 1) == 1) {
                        ++currentState;
                    }

                    ++stateCount[currentState];
                } else if ((currentState & 1) == 0) {
                    if (currentState == 4) {
                        // A light pixel that ends the fifth run triggers the ratio check; on
                        // success all counts restart from state 0.
                        if (foundPatternCross(stateCount) && handlePossibleCenter(stateCount, row, column)) {
                            clearCounts(stateCount);
                            currentState = 0;
                        } else {
                            // On failure, scanning resumes in light state 3 with the counts
                            // shiftCounts2 leaves, instead of starting over from state 0.
                            shiftCounts2(stateCount);
                            currentState = 3;
                        }
                    } else {
                        ++currentState;
                        ++stateCount[currentState];
                    }
                } else {
                    ++stateCount[currentState];
                }
            }

            // A pattern whose last dark run touches the right edge has no closing light pixel, so
            // it is checked here with width as the end column.
            if (foundPatternCross(stateCount)) {
                handlePossibleCenter(stateCount, row, width);
            }
        }

        FinderPattern[][] triplets = this.selectBestTriplets();
        List<FinderPatternInfo> results = new ArrayList<>();

        for (FinderPattern[] triplet : triplets) {
            // The exactly-three case in selectBestTriplets returns its centers unordered, so each triplet is
            // ordered here before building its info.
            ResultPoint.orderBestPatterns(triplet);
            results.add(new FinderPatternInfo(triplet));
        }

        if (results.isEmpty()) {
            return EMPTY_RESULTS;
        } else {
            return results.toArray(EMPTY_RESULTS);
        }
    }

    /** Orders finder patterns by descending estimated module size. */
    private static final class ModuleSizeComparator implements Serializable, Comparator {

        @Override
        public int compare(Object first, Object second) {
            // The comparator is raw, so any element that is not a FinderPattern throws
            // ClassCastException.
            return this.compareSizes((FinderPattern)first, (FinderPattern)second);
        }

        public int compareSizes(FinderPattern first, FinderPattern second) {
            // Sorts larger sizes first. For example, sizes 3.0 and 2.5 give a difference of -0.5,
            // so compare returns -1 and the 3.0 pattern sorts ahead.
            double difference = second.getEstimatedModuleSize() - first.getEstimatedModuleSize();
            return difference < 0.0D ? -1 : (difference > 0.0D ? 1 : 0);
        }
    }
}
