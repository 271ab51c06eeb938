/*
 * Request body of a Hero payment: amount, agency code and name, mobile number, the operator's
 * login id and location, and a date string. Only amount, mobile number and agency name can be read
 * back.
 */
package com.selbetix.ubercms_bc_sdk.cmsdata;

/** Gson model: A Hero payment. */
public class PaymentReqModel {
    /**
     * A double, unlike the String amounts of the Adani models; 0.0 until set.
     */
    private double amount;
    private String agencyCode;
    private int corporateSuperMerchantId;
    private String mobileNumber;
    private String agencyName;
    private String bcLoginId;
    /**
     * Boxed coordinates stay null if never set.
     */
    private Double bcLatitude;
    private Double bcLongitude;
    /**
     * Plain String; no date format is enforced here.
     */
    private String date;

    public double getAmount() {
        return amount;
    }

    public void setAmount(double amount) {
        this.amount = amount;
    }

    public void setAgencyCode(String agencyCode) {
        this.agencyCode = agencyCode;
    }

    public void setCorporateSuperMerchantId(int corporateSuperMerchantId) {
        this.corporateSuperMerchantId = corporateSuperMerchantId;
    }

    public String getMobileNumber() {
        return mobileNumber;
    }

    public void setMobileNumber(String mobileNumber) {
        this.mobileNumber = mobileNumber;
    }

    public String getAgencyName() {
        return agencyName;
    }

    public void setAgencyName(String agencyName) {
        this.agencyName = agencyName;
    }

    public void setBcLoginId(String bcLoginId) {
        this.bcLoginId = bcLoginId;
    }

    public void setBcLatitude(Double bcLatitude) {
        this.bcLatitude = bcLatitude;
    }

    public void setBcLongitude(Double bcLongitude) {
        this.bcLongitude = bcLongitude;
    }

    public void setDate(String date) {
        this.date = date;
    }
}
