/*
 * Holds a QR cash collection in both directions. CmsScreen parses the scanned JSON into it for
 * qrInfo, and the same object then takes the operator's ids, location, status and transaction id.
 * Several fields have only setters, so they are written and serialized but never read here.
 */
package com.selbetix.ubercms_bc_sdk.cmsdata;

/** Gson model: A QR cash collection: the scanned payload and the confirmation posted for it. */
public class IciciQrPostModel {
    /**
     * Null when the payload lacks a qrInfo key; CmsScreen treats that as an invalid scan.
     */
    private IciciQrInfo qrInfo;
    /**
     * Boxed so an unknown location stays null instead of 0.0.
     */
    private Double bcLatitude;
    private Double bcLongitude;
    private Integer bcId;
    private String bcLoginId;
    /**
     * Primitive, so it is 0 until set, unlike the boxed bcId and statusId.
     */
    private int corporateId;
    private String imei;
    private String mobileNumber;
    private Integer statusId;
    private String fingPayTransactionId;
    private String clientName;

    public IciciQrInfo getQrInfo() {
        return qrInfo;
    }

    public void setQrInfo(IciciQrInfo qrInfo) {
        this.qrInfo = qrInfo;
    }

    public Double getBcLatitude() {
        return bcLatitude;
    }

    public void setBcLatitude(Double bcLatitude) {
        this.bcLatitude = bcLatitude;
    }

    public Double getBcLongitude() {
        return bcLongitude;
    }

    public void setBcLongitude(Double bcLongitude) {
        this.bcLongitude = bcLongitude;
    }

    public void setBcId(Integer bcId) {
        this.bcId = bcId;
    }

    public void setBcLoginId(String bcLoginId) {
        this.bcLoginId = bcLoginId;
    }

    public void setCorporateId(int corporateId) {
        this.corporateId = corporateId;
    }

    public void setImei(String imei) {
        this.imei = imei;
    }

    public void setMobileNumber(String mobileNumber) {
        this.mobileNumber = mobileNumber;
    }

    public Integer getStatusId() {
        return statusId;
    }

    public void setStatusId(Integer statusId) {
        this.statusId = statusId;
    }

    public String getFingPayTransactionId() {
        return fingPayTransactionId;
    }

    public void setFingPayTransactionId(String fingPayTransactionId) {
        this.fingPayTransactionId = fingPayTransactionId;
    }

    public String getClientName() {
        return clientName;
    }
}
