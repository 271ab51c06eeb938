/*
 * The body that confirms a counted pickup with the OTP, naming the pickup by the same transaction
 * and reference ids used in ReferenceConfirmationReqModel.
 */
package com.selbetix.ubercms_bc_sdk.data;

/** Gson model: OTP confirmation of a counted pickup. */
public class UberCmsValidateOtpRequestModel {
    private String otp;
    private String fingpayTransactionId;
    private String referenceId;

    public void setOtp(String otp) {
        this.otp = otp;
    }

    public void setFingpayTransactionId(String fingpayTransactionId) {
        this.fingpayTransactionId = fingpayTransactionId;
    }

    public void setReferenceId(String referenceId) {
        this.referenceId = referenceId;
    }
}
