/*
 * Reply to the payment OTP request; status and statusCode are false and 0 when missing from the
 * JSON, and data is then null.
 */
package com.selbetix.ubercms_bc_sdk.cmsdata;

/** Gson model: Reply to the Adani Gas payment OTP request. */
public class AdaniPaymentOtpResponse {
    private boolean status;
    private String message;
    private long statusCode;
    private AdaniPaymentOtpResponseModel data;

    public boolean isStatus() {
        return status;
    }

    public String getMessage() {
        return message;
    }

    public long getStatusCode() {
        return statusCode;
    }

    public AdaniPaymentOtpResponseModel getData() {
        return data;
    }
}
