/*
 * Repeats BasicResponse's statuscode, msg and isVersionValid without extending it, and adds the
 * sender fields plus a nested DMTData. isOTPRequired appears both here and in DMTData, so a caller
 * must choose which of the two to read.
 */
package com.melvevia.murpayapp.Api.Response;

/** The answer of the sender and transfer calls; stored as JSON under senderInfoPref. */
public class CreateSenderResponse {
    int statuscode;
    String msg;
    boolean isVersionValid;
    boolean isOTPRequired;
    /**
     * The limits are held as strings, not numbers, so any arithmetic on them needs parsing first.
     */
    String sid, senderName, remainingLimit, availbleLimit, wadh, wadhFace;
    DMTData data;

    public int getStatuscode() {
        return statuscode;
    }

    public String getMsg() {
        return msg;
    }

    public boolean isVersionValid() {
        return isVersionValid;
    }

    public boolean isOTPRequired() {
        return isOTPRequired;
    }

    public String getSid() {
        return sid;
    }

    public String getSenderName() {
        return senderName;
    }

    public String getRemainingLimit() {
        return remainingLimit;
    }

    public String getAvailbleLimit() {
        return availbleLimit;
    }

    public String getWadh() {
        return wadh;
    }

    public String getWadhFace() {
        return wadhFace;
    }

    public DMTData getData() {
        return data;
    }
}
