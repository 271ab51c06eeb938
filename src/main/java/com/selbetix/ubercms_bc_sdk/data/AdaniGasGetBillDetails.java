/*
 * Request for an Adani Gas bill by customer id, with remarks, the operator's location and the
 * corporate super merchant id.
 */
package com.selbetix.ubercms_bc_sdk.data;

/** Gson model: Adani Gas bill request by customer id. */
public class AdaniGasGetBillDetails {
    private String customerId;
    private String remarks;
    private Double latitude;
    private Double longitude;
    /**
     * Primitive, so it is 0 if never set, while the boxed coordinates stay null.
     */
    private int corporateSuperMerchantId;

    public void setCustomerId(String customerId) {
        this.customerId = customerId;
    }

    public void setRemarks(String remarks) {
        this.remarks = remarks;
    }

    public void setLatitude(Double latitude) {
        this.latitude = latitude;
    }

    public void setLongitude(Double longitude) {
        this.longitude = longitude;
    }

    public void setCorporateSuperMerchantId(int corporateSuperMerchantId) {
        this.corporateSuperMerchantId = corporateSuperMerchantId;
    }
}
