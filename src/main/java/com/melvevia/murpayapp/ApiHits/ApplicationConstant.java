/*
 * Holds app-wide constants and mutable settings in a single-instance enum: the server address with
 * URLs built from it, key strings, and a few integer codes. Instance fields are initialised in
 * declaration order when INSTANCE is created, so Domain is set before baseUrl and baseUrl before
 * every URL concatenated from it. Each derived URL is computed once at that moment, so reassigning
 * Domain or baseUrl later does not update the others. ApiClient reads baseUrl only while building
 * its Retrofit instance, so changes made after that build do not reach the cached client.
 */
package com.melvevia.murpayapp.ApiHits;

public enum ApplicationConstant {

    INSTANCE;

    /**
     * The only final instance fields; every other instance field here can be reassigned by any
     * caller.
     */
    public final String CFStage = "PROD";
    public final String CFStageTset = "TEST";
    /**
     * Starts false and, as a field of the single enum instance, is shared by every reader and
     * writer in the process.
     */
    public boolean isCartChange;
    public String Domain = "paymentsite.example";
    /**
     * Must stay declared after Domain; declared earlier it would read Domain before assignment and
     * embed "null" in the URL.
     */
    public String baseUrl = "https://" + Domain + "/";
    public String baseProfilePicUrl = baseUrl + "Image/Profile/";
    public String inviteUrl = baseUrl + "InviteApp/";
    public String basebankBannerUrl = baseUrl + "Image/BannerBank/";
    public String baseIconUrl = baseUrl + "Image/operator/";
    public String baseAppIconUrl = baseUrl + "Image/Website/";
    public String baseProductImageUrl = baseUrl + "image/Products/";
    public String baseCategoryIconUrl = baseUrl + "Image/icon/Shopping/";
    /**
     * Built from baseCategoryIconUrl rather than baseUrl, so it equals baseUrl +
     * "Image/icon/Shopping/S1_" and any name appended to it is prefixed with S1_.
     */
    public String baseSubCategoryLevelIconUrl = baseCategoryIconUrl + "S1_";
    public String baseSubCategoryLeve2IconUrl = baseCategoryIconUrl + "S2_";
    public String pgIconUrl = baseUrl + "Image/PG/";
    /**
     * Ends with an empty userID parameter after a fixed amount of 0, so text appended to this
     * string becomes the userID value.
     */
    public String baseQrImageUrl = baseUrl + "App/qrforupi.png?&amount=0&userID=";
    public String basebankLogoUrl = baseUrl + "image/BankLogo/";
    public String baseQrLogoUrl = baseUrl + "image/BankQR/";
    public String upiHandleLogoUrl = baseUrl + "Image/QRImg/icon/";
    /**
     * Like baseQrImageUrl, it fixes amount at 0 and leaves userID last and empty for appended
     * text.
     */
    public String QRImageForCollectURL = baseUrl + "App/QRImageForCollectApp?amount=0&userID=";
    public String psaUrl = "https://www.psaonline.utiitsl.com/psaonline/";
    public String APP_ID = "YOUR_APP_ID";
    /**
     * From here on, the string values rather than the field names are what get used, and several
     * differ from their names, for example regFCMKeyPref holds "regFCMkey"; code reading and
     * writing the same key must use the same value.
     */
    public String beneficiaryListPref = "beneficiaryList";
    public String senderInfoPref = "senderInfo";
    public String senderNumberPref = "senderNumber";
    public String senderNamePref = "senderName";
    public String bankListPref = "bankListPref";
    public String recentAEPSbankListPref = "recentAepsBankListPref";
    public String selectedAEPSDevicePref = "selectedAEPSDevicePref";
    public String topBankListPref = "topBankListPref";
    public String commListPref = "commListPref";
    public String walletType = "walletType";
    public String isWalletTypeSet = "isWalletTypeSet";
    public String notificationListPref = "notificationListPref";
    public String regFCMKeyPref = "regFCMkey";
    public String PinPasscode = "PIN_PASSCODE";
    public String icon = "icon";
    public String PinPasscodeFlag = "PIN_PASSCODE_FLAG";
    public String Notification = "Notification";
    public String senderBalance = "senderBalance";
    public String senderRemainigLimit = "senderRemainigLimit";
    public String senderTotalLimit = "senderTotalLimit";
    public String IsLoginPref = "IS_LOGIN_PREF";
    public String LoginPref = "LOGIN_PREF";
    public String UserDetailPref = "USER_DETAIL_PREF";
    public String OpTypePref = "OPTYPE_PREF";
    public String balancePref = "balanceCheck";
    public String activeServicePref = "activeServicePref";
    public String activeServiceIndustryWisePref = "activeServiceIndustryWisePref";
    public String isUpi = "isUpiPref";
    public String isPaymentGatway = "isPaymentGatwayPref";
    public String contactUsPref = "contactUsCompanyPref";
    public String FundreqTo = "FundreqTo";
    public String numberSeriesListPref = "numberSeriesListPref";
    public String operatorListPref = "operatorListPref";
    public String circleZoneListPref = "circleZoneListPref";
    public String regRecentLoginPref = "regRecentLoginPref";
    public String IsRealApiPref = "IS_REAL_API_PREF";
    public String psaIdPref = "psaIdPref";
    public String isLookUpFromAPIPref = "isLookUpFromAPIPref";
    public String isDTHInfoAutoCallPref = "isDTHInfoAutoCallPref";
    public String isROfferPref = "isROfferPref";
    public String isDTHInfoPref = "isDTHInfoPref";
    public String isShowPDFPlanPref = "isShowPDFPlanPref";
    public String dayBookDataPref = "dayBookDataPref";
    public String totalTargetDataPref = "totalTargetDataPref";
    public String bannerDataPref = "bannerDataPref";
    public String newsDataPref = "newsDataPref";
    public String balanceLowTimePref = "balanceLowTimePref";
    public String isFlatCommissionPref = "isFlatCommissionPref";
    public String UserReferralPref = "UserReferralPref";
    public String isUserReferralSetPref = "isUserReferralSetPref";
    public String DeviceIdPref = "DeviceIdPref";
    public String DeviceSerialNumberPref = "DeviceSerialNumberPref";
    public String RecentDMRLoginPref = "RecentDMRLoginPref";
    public String voiceEnablePref = "voiceEnablePref";
    public String isTutorialVisiblePref = "isTutorialVisiblePref";
    public String isEmailVerifiedPref = "isEmailVerifiedPref";
    public String isSocialLinkSavedPref = "isSocialLinkSavedPref";
    public String SocialorEmailDialogTimePref = "SocialorEmailDialogTimePref";
    public String cartCount = "CartCountPref";
    public String Paynear_USB = "Paynear_USB_Pref";
    public String areaListPref = "areaListPref";
    public String appLogoUrlPref = "appLogoUrlPref";
    public String fosBankListPref = "fosBankListPref";
    public String accountOpenListPref = "accountOpenListPref";
    public String FunRqstNotificationList = "FunRqstNotificationList_Pref";
    public String isEKYCComplete = "isEKYCCompletePref";
    public String RecentVPALoginPref = "RecentVPALoginPref";
    public String UPISenderNumber = "UPISenderNumberPref";
    public String vehicleListResponsePref = "vehicleListResponsePref";
    public String fastagCustomerNumberPref = "fastagCustomerNumberPref";
    public String RecentFastagCustomerLoginPref = "RecentFastagCustomerLoginPref";

    /**
     * Built from baseUrl at construction time like the other URLs, so it follows Domain only as it
     * was when INSTANCE was created.
     */
    public String privacyPolicyUrl = baseUrl+"privacy";
    public String termsUrl = baseUrl+"t-c";
    /**
     * Static constants, unlike the instance fields, so they are read through the enum type; the
     * three values 1, 2 and 3 are distinct, so one int can hold any single one of them.
     */
    public static final int DMT_SENDER_FOUND = 1;
    public static final int DMT_SENDER_EKYC_REQUIRED = 2;
    public static final int DMT_SENDER_REGISTERATION_REQUIRED = 3;

    /**
     * Key strings declared after the URL and integer constants; as with the earlier keys, their
     * stored text differs from some field names, for example prefNamePref holds "seldeToPref".
     */
    public String SHOP_DETAILS_RT_PREF = "SHOP_DETAILS_RT_PREF";
    public String prefNamePref = "seldeToPref";
    public String companyPref = "companyPref";
    public String prefNameLoginPref = "seldeToPrefLogin";

    public String WidPref = "WidPref";
}
