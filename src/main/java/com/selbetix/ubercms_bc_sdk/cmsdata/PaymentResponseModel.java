package com.selbetix.ubercms_bc_sdk.cmsdata;

/** Gson model: The transaction of a payment. */
public class PaymentResponseModel {
    private String merchantTxnId;
    private String transactionTimestamp;

    public String getMerchantTxnId() {
        return merchantTxnId;
    }

    public String getTransactionTimestamp() {
        return transactionTimestamp;
    }
}
