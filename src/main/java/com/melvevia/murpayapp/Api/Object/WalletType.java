package com.melvevia.murpayapp.Api.Object;

/**
 * One wallet type of the company: its id and name, whether funds may be moved into it, and whether
 * the package wallet may be charged for retailers.
 */
public class WalletType {
    int id;
    String name;
    boolean inFundProcess;
    boolean isPackageDedectionForRetailor;

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public boolean getInFundProcess() {
        return inFundProcess;
    }

    public boolean isPackageDedectionForRetailor() {
        return isPackageDedectionForRetailor;
    }
}
