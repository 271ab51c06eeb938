package com.selbetix.ubercms_bc_sdk.data;

/** Gson model: A validated pickup reference: who pays, how much, and whether the notes are counted. */
public class UberCmsValidateResponseModel {
    private String name;
    private Double dropAmount;
    private String mobileNumber;
    private String referenceId;
    private String fingPayTransactionId;
    private int showDenominationsFlag;

    public String getName() {
        return name;
    }

    public Double getDropAmount() {
        return dropAmount;
    }

    public String getMobileNumber() {
        return mobileNumber;
    }

    public String getReferenceId() {
        return referenceId;
    }

    public String getFingPayTransactionId() {
        return fingPayTransactionId;
    }

    public int getShowDenominationsFlag() {
        return showDenominationsFlag;
    }
}
