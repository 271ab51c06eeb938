/*
 * Request that names the depositor and the amount of an Adani Gas payment against a bill's fpPkId.
 */
package com.selbetix.ubercms_bc_sdk.data;

/** Gson model: Depositor details of an Adani Gas payment; asks for its OTP. */
public class AdaniGasPaymentRequestData {
    /**
     * Kept as a String, like the bill's amount, so no numeric check happens here.
     */
    private String amount;
    private String depositorMobileNumber;
    private String depositorName;
    /**
     * 0 when never set.
     */
    private long fpPkId;
    private Double latitude;
    private Double longitude;

    public void setAmount(String amount) {
        this.amount = amount;
    }

    public void setDepositorMobileNumber(String depositorMobileNumber) {
        this.depositorMobileNumber = depositorMobileNumber;
    }

    public void setDepositorName(String depositorName) {
        this.depositorName = depositorName;
    }

    public void setFpPkId(long fpPkId) {
        this.fpPkId = fpPkId;
    }

    public void setLatitude(Double latitude) {
        this.latitude = latitude;
    }

    public void setLongitude(Double longitude) {
        this.longitude = longitude;
    }
}
