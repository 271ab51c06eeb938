package com.melvevia.murpayapp.Api.Response;

/** A call's plain answer: its status and message. */
public class BasicResponse {
    int statuscode;
    String msg;
    boolean isVersionValid;

    public int getStatuscode() {
        return statuscode;
    }

    public String getMsg() {
        return msg;
    }

    public boolean isVersionValid() {
        return isVersionValid;
    }
}
