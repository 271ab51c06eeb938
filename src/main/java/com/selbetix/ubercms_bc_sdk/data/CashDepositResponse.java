/*
 * Wrapper of a confirmed Adani Gas payment; data holds the deposited amount and merchantTxnId, and
 * is null when the JSON lacks it.
 */
package com.selbetix.ubercms_bc_sdk.data;

/** Gson model: Reply to a confirmed Adani Gas payment. */
public class CashDepositResponse {
    private boolean status;
    private String message;
    private long statusCode;
    private BcCashDepositionBankResponse data;

    public boolean isStatus() {
        return status;
    }

    public String getMessage() {
        return message;
    }

    public long getStatusCode() {
        return statusCode;
    }

    public BcCashDepositionBankResponse getData() {
        return data;
    }
}
