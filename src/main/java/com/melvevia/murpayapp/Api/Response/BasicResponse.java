package com.melvevia.murpayapp.Api.Response;

import java.io.Serializable;

/** A plain answer: status, message, the version flag, and a user's commission rate where asked. */
public class BasicResponse implements Serializable {
    int statuscode;
    String msg;
    boolean isVersionValid;
    double commRate;

    public int getStatuscode() {
        return statuscode;
    }

    public String getMsg() {
        return msg;
    }

    public boolean isVersionValid() {
        return isVersionValid;
    }

    public double getCommRate() {
        return commRate;
    }
}
