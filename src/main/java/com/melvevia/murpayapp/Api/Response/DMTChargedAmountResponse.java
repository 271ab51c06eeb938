/*
 * Repeats BasicResponse's status fields without extending it and adds one charge held as a double,
 * so the charge may be fractional.
 */
package com.melvevia.murpayapp.Api.Response;

/** The charge the agent pays on a transfer amount. */
public class DMTChargedAmountResponse {
    int statuscode;
    String msg;
    boolean isVersionValid;
    double chargedAmount;

    public int getStatuscode() {
        return statuscode;
    }

    public String getMsg() {
        return msg;
    }

    public boolean isVersionValid() {
        return isVersionValid;
    }

    public double getChargedAmount() {
        return chargedAmount;
    }
}
