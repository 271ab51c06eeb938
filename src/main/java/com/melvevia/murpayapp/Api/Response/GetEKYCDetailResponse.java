/*
 * Repeats BasicResponse's status fields without extending it and nests the eKYC flag inside a Data
 * object, so data must be null-checked before reading the flag.
 */
package com.melvevia.murpayapp.Api.Response;

/** Whether the agent has finished their own eKYC. */
public class GetEKYCDetailResponse {
    int statuscode;
    String msg;
    boolean isVersionValid;
    Data data;

    public int getStatuscode() {
        return statuscode;
    }

    public String getMsg() {
        return msg;
    }

    public boolean isVersionValid() {
        return isVersionValid;
    }

    public Data getData() {
        return data;
    }

    public static class Data {
        boolean isEKYCDone;

        public boolean isIsEKYCDone() {
            return isEKYCDone;
        }
    }
}
