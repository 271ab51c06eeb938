package com.selbetix.ubercms_bc_sdk.data;

/** Gson model: Reply that carries only a status and a message. */
public class GeneralResponse {
    private boolean status;
    private String message;

    public boolean isStatus() {
        return status;
    }

    public String getMessage() {
        return message;
    }
}
