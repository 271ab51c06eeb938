package com.selbetix.ubercms_bc_sdk.cmsdata;

/** Gson model: Reply to a payment or a pickup confirmation. */
public class PaymentResponse {
    private boolean status;
    private String message;
    private long statusCode;
    private PaymentResponseModel data;

    public boolean isStatus() {
        return status;
    }

    public String getMessage() {
        return message;
    }

    public long getStatusCode() {
        return statusCode;
    }

    public PaymentResponseModel getData() {
        return data;
    }
}
