package com.selbetix.ubercms_bc_sdk.data;

/**
 * The SDK server's endpoints, all under one base URL. baseUrl is a setting: it points at this
 * machine's stand-in server (stubs/server, run on port 8443); the tests' StandIn.server() points it
 * at the port it uses.
 */
public class FingPayUtils {
    public static String baseUrl = "https://localhost:8443/";

    private static String url(String path) {
        return baseUrl + "App/" + path;
    }

    public static String getLoginUrl() {
        return url("CmsMerchantLogin");
    }

    public static String getdevUrl() {
        return url("CmsDeviceRegistration");
    }

    public static String getRefUrl() {
        return url("CmsValidateReference");
    }

    /** Confirms a pickup: directly, or with the OTP once its notes were counted. */
    public static String getDetailsUrl() {
        return url("CmsConfirmReference");
    }

    public static String getDenominationsUrl() {
        return url("CmsDenominations");
    }

    public static String getAdaniReqUrl() {
        return url("CmsAdaniBill");
    }

    public static String getAdaniOtpUrl() {
        return url("CmsAdaniPaymentOtp");
    }

    public static String getAdaniDetailsUrl() {
        return url("CmsAdaniPayment");
    }

    public static String getMuthootReqUrl() {
        return url("CmsHeroAgency");
    }

    public static String getAmulPaymentUrl() {
        return url("CmsHeroPayment");
    }

    /** Completes a Hero payment with its OTP. */
    public static String getHeroConfirmUrl() {
        return url("CmsHeroConfirm");
    }

    public static String getIciciQrConfirmUrl() {
        return url("CmsQrConfirm");
    }

    public static String getIciciPostImagesUrl() {
        return url("CmsQrImages");
    }
}
