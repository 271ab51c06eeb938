package com.melvevia.murpayapp.Api.Response;

import com.melvevia.murpayapp.Api.Object.BalanceData;

import java.io.Serializable;

/**
 * The agent's wallet balances; stored as JSON under balancePref. Serializable, as the dashboard hands
 * it to the UPI screen.
 */
public class BalanceResponse implements Serializable {
    int statuscode;
    String msg;
    boolean isVersionValid;
    boolean isEKYCForced;
    BalanceData balanceData;
    boolean isBulkQRGeneration, isDrawOpImage, isPasswordExpired;

    /** The agent must change its password before going on. */
    public boolean isPasswordExpired() {
        return isPasswordExpired;
    }

    public boolean isBulkQRGeneration() {
        return isBulkQRGeneration;
    }

    /** Account opening lists the operators to pick from instead of opening its own screen. */
    public boolean isDrawOpImage() {
        return isDrawOpImage;
    }

    public int getStatuscode() {
        return statuscode;
    }

    public String getMsg() {
        return msg;
    }

    public boolean isVersionValid() {
        return isVersionValid;
    }

    public boolean isEKYCForced() {
        return isEKYCForced;
    }

    public BalanceData getBalanceData() {
        return balanceData;
    }
}
