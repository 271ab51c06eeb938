/*
 * Carries the sender or transfer details nested in a DMT answer. Only senderStatus has a setter,
 * so code can overwrite the status the server sent while every other field stays as parsed.
 */
package com.melvevia.murpayapp.Api.Response;

/**
 * The sender, or the transfer, a DMT answer is about. senderStatus: 1 found, 2 eKYC required,
 * 3 registration required (ApplicationConstant.DMT_SENDER_*).
 */
public class DMTData {
    String firstName, lastName, referenceID, groupID, transactionID;
    double limit;
    /**
     * senderStatus, isOTPRequired and isBioMetricRequired are public, so besides the accessors
     * they can also be read or written directly.
     */
    public int senderStatus;
    public boolean isOTPRequired;
    public boolean isBioMetricRequired;

    public String getFirstName() {
        return firstName;
    }

    public String getLastName() {
        return lastName;
    }

    public double getLimit() {
        return limit;
    }

    public boolean isOTPRequired() {
        return isOTPRequired;
    }

    public boolean isBioMetricRequired() {
        return isBioMetricRequired;
    }

    public String getReferenceID() {
        return referenceID;
    }

    public int getSenderStatus() {
        return senderStatus;
    }

    public void setSenderStatus(int senderStatus) {
        this.senderStatus = senderStatus;
    }

    public String getGroupID() {
        return groupID;
    }

    public String getTransactionID() {
        return transactionID;
    }
}
