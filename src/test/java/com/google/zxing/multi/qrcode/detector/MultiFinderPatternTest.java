/*
 * Checks MultipleFinderPatternFinder on a 400 by 200 image made by pasting two generated QR codes
 * side by side, and on a blank image. The first test expects exactly one pattern triple per code,
 * each lying wholly in one half. The second test expects NotFoundException.
 */
package com.google.zxing.multi.qrcode.detector;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.NotFoundException;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;
import com.google.zxing.qrcode.detector.FinderPatternInfo;

import org.junit.Test;

public class MultiFinderPatternTest {

    @Test
    public void findsTheFinderPatternsOfTwoCodesSideBySide() throws Exception {
        BitMatrix left = new QRCodeWriter().encode("MURPAY-LEFT", BarcodeFormat.QR_CODE, 200, 200);
        BitMatrix right = new QRCodeWriter().encode("MURPAY-RIGHT", BarcodeFormat.QR_CODE, 200, 200);
        BitMatrix both = new BitMatrix(400, 200);
        for (int y = 0; y < 200; y++) {
            for (int x = 0; x < 200; x++) {
                if (left.get(x, y)) both.set(x, y);
                if (right.get(x, y)) both.set(x + 200, y);
            }
        }

        FinderPatternInfo[] found = new MultipleFinderPatternFinder(both).findMulti(null);

        assertEquals(2, found.length);
        int leftCodes = 0;
        for (FinderPatternInfo info : found) {
            boolean inLeft = info.getTopLeft().getX() < 200;
            assertEquals(inLeft, info.getTopRight().getX() < 200);
            assertEquals(inLeft, info.getBottomLeft().getX() < 200);
            // Top-left and bottom-left must share a column, and top-left and top-right must share
            // a row, within two pixels. This shows each triple is one upright code rather than a
            // mix of patterns from both codes.
            assertEquals(info.getTopLeft().getX(), info.getBottomLeft().getX(), 2f);
            assertEquals(info.getTopLeft().getY(), info.getTopRight().getY(), 2f);
            if (inLeft) leftCodes++;
        }
        assertEquals(1, leftCodes);
    }

    @Test
    public void blankImageHasNoPatterns() {
        assertThrows(NotFoundException.class, () -> new MultipleFinderPatternFinder(new BitMatrix(300, 300)).findMulti(null));
    }
}
