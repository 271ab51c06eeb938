/*
 * Wrapper of the bill reply; status and statusCode are false and 0 when missing, and data is then
 * null.
 */
package com.selbetix.ubercms_bc_sdk.data;

/** Gson model: Reply with an Adani Gas bill. */
public class AdaniResponse {
    private boolean status;
    private String message;
    private long statusCode;
    private AdaniGasBillDetailsResponse data;

    public boolean isStatus() {
        return status;
    }

    public String getMessage() {
        return message;
    }

    public long getStatusCode() {
        return statusCode;
    }

    public AdaniGasBillDetailsResponse getData() {
        return data;
    }
}
