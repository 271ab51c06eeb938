/*
 * Holds one statement row. Its fields are package-private, with no setters or constructor, so
 * values come from code in this package or from reflection. The getters return the fields
 * unchanged, and unset numbers read as 0.
 */
package com.melvevia.murpayapp.Api.Object;

/** One outlet's row of the FOS account statement, with its figures and its commission rate. */
public class AscReport {
    int userID;
    int roleID;
    String outletName;
    String mobile;
    String area;
    /**
     * The amounts are doubles, so sums built from them can carry small binary rounding errors;
     * round them when formatting.
     */
    double opening, purchase, sales, cCollection, closing, lsale, lCollection, balance, uBalance;
    /**
     * Both dates stay as text in whatever form they were stored; nothing here parses them.
     */
    String lsDate, lcDate;
    double commission;

    public int getUserID() {
        return userID;
    }

    public int getRoleID() {
        return roleID;
    }

    public String getOutletName() {
        return outletName;
    }

    public String getMobile() {
        return mobile;
    }

    public String getArea() {
        return area;
    }

    public double getOpening() {
        return opening;
    }

    public double getPurchase() {
        return purchase;
    }

    public double getSales() {
        return sales;
    }

    public double getcCollection() {
        return cCollection;
    }

    public double getClosing() {
        return closing;
    }

    public double getLsale() {
        return lsale;
    }

    public double getlCollection() {
        return lCollection;
    }

    public double getBalance() {
        return balance;
    }

    public double getuBalance() {
        return uBalance;
    }

    public String getLsDate() {
        return lsDate;
    }

    public String getLcDate() {
        return lcDate;
    }

    public double getCommission() {
        return commission;
    }
}
