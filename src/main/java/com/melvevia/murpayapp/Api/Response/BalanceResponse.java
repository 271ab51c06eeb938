package com.melvevia.murpayapp.Api.Response;

import com.melvevia.murpayapp.Api.Object.BalanceData;

/** The agent's wallet balances; stored as JSON under balancePref. */
public class BalanceResponse {
    int statuscode;
    String msg;
    boolean isVersionValid;
    boolean isEKYCForced;
    BalanceData balanceData;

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
