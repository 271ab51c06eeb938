package com.selbetix.ubercms_bc_sdk.data;

/** Gson model: The deposit made for an Adani Gas payment. */
public class BcCashDepositionBankResponse {
    private String amount;
    private String merchantTxnId;

    public String getAmount() {
        return amount;
    }

    public String getMerchantTxnId() {
        return merchantTxnId;
    }
}
