/*
 * Cash details of a scanned QR collection, reached through IciciQrPostModel.getQrInfo; CmsScreen
 * stores them in Globals.qrInfo.
 */
package com.selbetix.ubercms_bc_sdk.cmsdata;

/** Gson model: The cash a QR collection carries (Globals.qrInfo): stop, total and note counts. */
public class IciciQrInfo {
    private String stopID;
    /**
     * Read as given: nothing here checks it against the note counts times their face values.
     */
    private double totalAmount;
    /**
     * Each note count is 0 when its key is missing from the payload.
     */
    private int denominations2000;
    private int denominations500;
    private int denominations200;
    private int denominations100;
    private int denominations50;
    private int denominations20;
    private int denominations10;
    /**
     * Coins come as a single count with no face value.
     */
    private int denominationsCoins;

    public String getStopID() {
        return stopID;
    }

    public double getTotalAmount() {
        return totalAmount;
    }

    public int getDenominations2000() {
        return denominations2000;
    }

    public int getDenominations500() {
        return denominations500;
    }

    public int getDenominations200() {
        return denominations200;
    }

    public int getDenominations100() {
        return denominations100;
    }

    public int getDenominations50() {
        return denominations50;
    }

    public int getDenominations20() {
        return denominations20;
    }

    public int getDenominations10() {
        return denominations10;
    }

    public int getDenominationsCoins() {
        return denominationsCoins;
    }
}
