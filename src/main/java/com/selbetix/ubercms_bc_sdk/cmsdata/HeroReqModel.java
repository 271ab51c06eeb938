package com.selbetix.ubercms_bc_sdk.cmsdata;

/** Gson model: Hero agency look-up by annexure (SAP) number. */
public class HeroReqModel {
    private String sapCode;
    private int corporateSuperMerchantId;

    public void setSapCode(String sapCode) {
        this.sapCode = sapCode;
    }

    public void setCorporateSuperMerchantId(int corporateSuperMerchantId) {
        this.corporateSuperMerchantId = corporateSuperMerchantId;
    }
}
