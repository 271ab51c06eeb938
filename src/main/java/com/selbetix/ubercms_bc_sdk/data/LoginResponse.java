/*
 * Holds the server's reply to the merchant login: a status flag, a message and, in data, the
 * merchant's id.
 */
package com.selbetix.ubercms_bc_sdk.data;

/** Gson model: Reply to the merchant login. */
public class LoginResponse {
    private boolean status;
    private String message;
    private MerchantLoginData data;

    public boolean isStatus() {
        return status;
    }

    public String getMessage() {
        return message;
    }

    public MerchantLoginData getData() {
        return data;
    }
}
