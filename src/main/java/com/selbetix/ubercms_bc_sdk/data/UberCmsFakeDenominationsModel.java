/*
 * Carries the fake notes found, as a count per face value from 10 up to 2000, with no fields for
 * 1, 2 or 5. Unlike UberCmsDenominationsModel the counts are Integer. A value left unset stays
 * null and, under Gson's default settings, is left out of the JSON rather than sent as 0.
 */
package com.selbetix.ubercms_bc_sdk.data;

/** Gson model: Counts of fake notes by face value. */
public class UberCmsFakeDenominationsModel {
    private Integer denominations10;
    private Integer denominations20;
    private Integer denominations50;
    private Integer denominations100;
    private Integer denominations200;
    private Integer denominations500;
    private Integer denominations2000;

    public void setDenominations10(Integer denominations10) {
        this.denominations10 = denominations10;
    }

    public void setDenominations20(Integer denominations20) {
        this.denominations20 = denominations20;
    }

    public void setDenominations50(Integer denominations50) {
        this.denominations50 = denominations50;
    }

    public void setDenominations100(Integer denominations100) {
        this.denominations100 = denominations100;
    }

    public void setDenominations200(Integer denominations200) {
        this.denominations200 = denominations200;
    }

    public void setDenominations500(Integer denominations500) {
        this.denominations500 = denominations500;
    }

    public void setDenominations2000(Integer denominations2000) {
        this.denominations2000 = denominations2000;
    }
}
