package com.selbetix.ubercms_bc_sdk.data;

/** Gson model: The logged-in merchant, kept in Globals.merchantLoginData. */
public class MerchantLoginData {
    private Integer merchantId;

    public Integer getMerchantId() {
        return merchantId;
    }
}
