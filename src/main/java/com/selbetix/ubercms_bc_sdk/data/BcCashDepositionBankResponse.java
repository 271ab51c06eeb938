package com.selbetix.ubercms_bc_sdk.data;

/** Gson model: The deposit made for an Adani Gas payment. */
public class BcCashDepositionBankResponse {
    private String amount;

    public String getAmount() {
        return amount;
    }
}
