/*
 * Pending Adani Gas payment; amount, depositor number and both ids match AdaniOtpRequestModel's
 * fields in name and type.
 */
package com.selbetix.ubercms_bc_sdk.cmsdata;

/** Gson model: The pending Adani Gas payment its OTP confirms. */
public class AdaniPaymentOtpResponseModel {
    private String amount;
    private String depositorName;
    private String depositorMobileNumber;
    /**
     * Both ids are primitives, so they read 0 when their keys are absent.
     */
    private long fpPkId;
    private long billDetailsfpPkId;

    public String getAmount() {
        return amount;
    }

    public String getDepositorName() {
        return depositorName;
    }

    public String getDepositorMobileNumber() {
        return depositorMobileNumber;
    }

    public long getFpPkId() {
        return fpPkId;
    }

    public long getBillDetailsfpPkId() {
        return billDetailsfpPkId;
    }
}
