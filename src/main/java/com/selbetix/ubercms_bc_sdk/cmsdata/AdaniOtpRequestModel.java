/*
 * Request body that confirms an Adani Gas payment with its OTP; its amount, depositor number and
 * both ids share names and types with AdaniPaymentOtpResponseModel.
 */
package com.selbetix.ubercms_bc_sdk.cmsdata;

/** Gson model: OTP confirmation of an Adani Gas payment. */
public class AdaniOtpRequestModel {
    private String otp;
    private String amount;
    private String depositorMobileNumber;
    /**
     * The primitive ids are 0 when never set, while the boxed latitude and longitude stay null.
     */
    private long fpPkId;
    private long billDetailsfpPkId;
    private String merchantId;
    private Double latitude;
    private Double longitude;

    public void setOtp(String otp) {
        this.otp = otp;
    }

    public void setAmount(String amount) {
        this.amount = amount;
    }

    public void setDepositorMobileNumber(String depositorMobileNumber) {
        this.depositorMobileNumber = depositorMobileNumber;
    }

    public void setFpPkId(long fpPkId) {
        this.fpPkId = fpPkId;
    }

    public void setBillDetailsfpPkId(long billDetailsfpPkId) {
        this.billDetailsfpPkId = billDetailsfpPkId;
    }

    public void setMerchantId(String merchantId) {
        this.merchantId = merchantId;
    }

    public void setLatitude(Double latitude) {
        this.latitude = latitude;
    }

    public void setLongitude(Double longitude) {
        this.longitude = longitude;
    }
}
