/*
 * Holds the server's reply to a reference validation: a status flag, a message and, in data, the
 * validated pickup's details.
 */
package com.selbetix.ubercms_bc_sdk.data;

/** Gson model: Reply to the reference validation. */
public class ValidateResponse {
    private boolean status;
    private String message;
    private UberCmsValidateResponseModel data;

    public boolean isStatus() {
        return status;
    }

    public String getMessage() {
        return message;
    }

    public UberCmsValidateResponseModel getData() {
        return data;
    }
}
