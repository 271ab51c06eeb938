package com.melvevia.murpayapp.Api.Response;

import com.melvevia.murpayapp.Api.Object.BalanceData;

/**
 * The agent's wallet balances; stored as JSON under balancePref. Serializable, as the dashboard hands
 * it to the UPI screen.
 */
public class BalanceResponse extends BasicResponse {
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

    public boolean isEKYCForced() {
        return isEKYCForced;
    }

    public BalanceData getBalanceData() {
        return balanceData;
    }
}
