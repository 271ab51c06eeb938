/*
 * Merchant login body: login type, super merchant and merchant ids, the super merchant key, the
 * location, and optional extra key-value pairs.
 */
package com.selbetix.ubercms_bc_sdk.data;

import java.util.Map;

/** Gson model: Merchant login request (LoginScreen). */
public class LoginRequestData {
    private int loginType;
    private String superMerchantId;
    private String merchantId;
    private String superMerchantSkey;
    /**
     * Primitive coordinates are 0.0 when never set, unlike the boxed coordinates of the other
     * requests.
     */
    private double latitude;
    private double longitude;
    /**
     * Each entry becomes a property of the additionalParams object; a default Gson leaves a null
     * map out.
     */
    private Map<String, String> additionalParams;

    public void setLoginType(int loginType) {
        this.loginType = loginType;
    }

    public void setSuperMerchantId(String superMerchantId) {
        this.superMerchantId = superMerchantId;
    }

    public void setMerchantId(String merchantId) {
        this.merchantId = merchantId;
    }

    public void setSuperMerchantSkey(String superMerchantSkey) {
        this.superMerchantSkey = superMerchantSkey;
    }

    public void setLatitude(double latitude) {
        this.latitude = latitude;
    }

    public void setLongitude(double longitude) {
        this.longitude = longitude;
    }

    public void setAdditionalParams(Map<String, String> additionalParams) {
        this.additionalParams = additionalParams;
    }
}
