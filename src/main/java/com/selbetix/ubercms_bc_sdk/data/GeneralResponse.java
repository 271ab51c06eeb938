package com.selbetix.ubercms_bc_sdk.data;

/** Gson model: Reply that carries only a status, a message and a status code. */
public class GeneralResponse {
    private boolean status;
    private String message;
    private long statusCode;

    public boolean isStatus() {
        return status;
    }

    public String getMessage() {
        return message;
    }

    public long getStatusCode() {
        return statusCode;
    }
}
