package com.selbetix.ubercms_bc_sdk.cmsdata;

/** A row of the QR collection's note list: face value label, note count (-1 for coins) and amount. */
public class DenominationData {
    private final String denomination;
    private final int count;
    private final double total;

    public DenominationData(String denomination, int count, double total) {
        this.denomination = denomination;
        this.count = count;
        this.total = total;
    }

    public String getDenomination() {
        return denomination;
    }

    public int getCount() {
        return count;
    }

    public double getTotal() {
        return total;
    }
}
