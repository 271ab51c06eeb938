/*
 * Request body that registers a device's FCM token with the server, along with MAC address, app
 * version, the merchant's ids and an SDK type.
 */
package com.selbetix.ubercms_bc_sdk.data;

/** Gson model: Device (FCM token) registration request. */
public class CmsUberDeviceRegReqModel {
    private String fcmToken;
    private String macAddress;
    private String appVersion;
    private String merchantLoginId;
    /**
     * Boxed here, so it stays null when unset; LoginRequestData carries the same id as a String.
     */
    private Integer superMerchantId;
    /**
     * Primitive, so it is 0 until set.
     */
    private int sdkType;

    public void setFcmToken(String fcmToken) {
        this.fcmToken = fcmToken;
    }

    public void setMacAddress(String macAddress) {
        this.macAddress = macAddress;
    }

    public void setAppVersion(String appVersion) {
        this.appVersion = appVersion;
    }

    public void setMerchantLoginId(String merchantLoginId) {
        this.merchantLoginId = merchantLoginId;
    }

    public void setSuperMerchantId(Integer superMerchantId) {
        this.superMerchantId = superMerchantId;
    }

    public void setSdkType(int sdkType) {
        this.sdkType = sdkType;
    }
}
