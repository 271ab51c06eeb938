/*
 * Wrapper of the Hero look-up; status is false and data is null when the JSON lacks them.
 */
package com.selbetix.ubercms_bc_sdk.data;

/** Gson model: Reply with a Hero agency. */
public class HeroResponse {
    private boolean status;
    private String message;
    private long statusCode;
    private HeroEmpDetailModel data;

    public boolean isStatus() {
        return status;
    }

    public String getMessage() {
        return message;
    }

    public long getStatusCode() {
        return statusCode;
    }

    public HeroEmpDetailModel getData() {
        return data;
    }
}
