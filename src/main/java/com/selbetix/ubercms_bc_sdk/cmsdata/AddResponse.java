package com.selbetix.ubercms_bc_sdk.cmsdata;

/** Gson model: Reply to the counted notes: data is the mobile number the OTP went to. */
public class AddResponse {
    private boolean status;
    private String message;
    private String data;

    public boolean isStatus() {
        return status;
    }

    public String getMessage() {
        return message;
    }

    public String getData() {
        return data;
    }
}
