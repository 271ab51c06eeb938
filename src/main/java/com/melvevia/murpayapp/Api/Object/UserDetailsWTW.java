package com.melvevia.murpayapp.Api.Object;

/** The recipient of a wallet-to-wallet transfer and the wallets it can receive into. */
public class UserDetailsWTW {
    int userID;
    String outletName;
    boolean prepaidB;
    boolean utilityB;
    boolean bankB;

    public int getUserID() {
        return userID;
    }

    public String getOutletName() {
        return outletName;
    }

    public boolean isPrepaidB() {
        return prepaidB;
    }

    public boolean isUtilityB() {
        return utilityB;
    }

    public boolean isBankB() {
        return bankB;
    }
}
