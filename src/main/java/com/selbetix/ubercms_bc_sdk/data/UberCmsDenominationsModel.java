/*
 * Carries how many notes of each face value were counted, from 1 up to 2000, one field per value,
 * with the field name as its JSON key. The counts are primitive ints, so a face value never set is
 * still sent, as 0, rather than left out.
 */
package com.selbetix.ubercms_bc_sdk.data;

/** Gson model: Note counts by face value. */
public class UberCmsDenominationsModel {
    /**
     * Each field holds a number of notes, not a sum: three 500 notes and one 100 note set
     * denominations500 to 3 and denominations100 to 1.
     */
    private int denominations1;
    private int denominations2;
    private int denominations5;
    private int denominations10;
    private int denominations20;
    private int denominations50;
    private int denominations100;
    private int denominations200;
    private int denominations500;
    private int denominations2000;
    /**
     * Sent with the counts whatever it holds, and it goes out as 0 unless setNotesType is called.
     */
    private int notesType;

    public void setDenominations1(int denominations1) {
        this.denominations1 = denominations1;
    }

    public void setDenominations2(int denominations2) {
        this.denominations2 = denominations2;
    }

    public void setDenominations5(int denominations5) {
        this.denominations5 = denominations5;
    }

    public void setDenominations10(int denominations10) {
        this.denominations10 = denominations10;
    }

    public void setDenominations20(int denominations20) {
        this.denominations20 = denominations20;
    }

    public void setDenominations50(int denominations50) {
        this.denominations50 = denominations50;
    }

    public void setDenominations100(int denominations100) {
        this.denominations100 = denominations100;
    }

    public void setDenominations200(int denominations200) {
        this.denominations200 = denominations200;
    }

    public void setDenominations500(int denominations500) {
        this.denominations500 = denominations500;
    }

    public void setDenominations2000(int denominations2000) {
        this.denominations2000 = denominations2000;
    }

    public void setNotesType(int notesType) {
        this.notesType = notesType;
    }
}
