/*
 * Builds each FASTag issuance call on top of the session fields of BasicRequest. Each constructor
 * sets the operator id and only the fields its call needs: a mobile number alone; an OTP with its
 * reference and request ids; a registration form; a vehicle number; or a tag application. Fields a
 * constructor does not set stay null, 0 or false.
 */
package com.melvevia.murpayapp.Api.Request;

/**
 * A FASTag issuance call: the operator and the customer's mobile number, with what the call
 * needs of an OTP, a vehicle number, a registration form or a tag application.
 */
public class FasTagIssuenseRequest extends BasicRequest {
    int oid;
    String mobileNo;
    String otp;
    String referenceNo;
    String requestId;
    String vrn;
    /**
     * False unless the vehicle-number constructor is given true.
     */
    boolean isDelete;
    FasTagIssuenseOnboardRequest onboardRequest;
    FasTagNewIssuenseRequest tagRequest;

    public FasTagIssuenseRequest(int oid, String mobileNo, String userID, int loginTypeID, String appid, String imei,
                                 String regKey, String version, String serialNo, String sessionID, String session) {
        super(userID, loginTypeID, appid, imei, regKey, version, serialNo, sessionID, session);
        this.oid = oid;
        this.mobileNo = mobileNo;
    }

    public FasTagIssuenseRequest(int oid, String mobileNo, String otp, String referenceNo, String requestId, String userID,
                                 int loginTypeID, String appid, String imei, String regKey, String version, String serialNo,
                                 String sessionID, String session) {
        // Chains to the first constructor, so oid, mobileNo and the session fields are set in one
        // place.
        this(oid, mobileNo, userID, loginTypeID, appid, imei, regKey, version, serialNo, sessionID, session);
        this.otp = otp;
        this.referenceNo = referenceNo;
        this.requestId = requestId;
    }

    public FasTagIssuenseRequest(FasTagIssuenseOnboardRequest onboardRequest, int oid, String mobileNo, String userID,
                                 int loginTypeID, String appid, String imei, String regKey, String version, String serialNo,
                                 String sessionID, String session) {
        this(oid, mobileNo, userID, loginTypeID, appid, imei, regKey, version, serialNo, sessionID, session);
        this.onboardRequest = onboardRequest;
    }

    /** A vehicle number to check, add or (isDelete) remove. */
    public FasTagIssuenseRequest(int oid, String vrn, boolean isDelete, String userID, int loginTypeID, String appid,
                                 String imei, String regKey, String version, String serialNo, String sessionID, String session) {
        // Calls BasicRequest directly instead of the first constructor, so mobileNo stays null on
        // a vehicle-number call.
        super(userID, loginTypeID, appid, imei, regKey, version, serialNo, sessionID, session);
        this.oid = oid;
        this.vrn = vrn;
        this.isDelete = isDelete;
    }

    public FasTagIssuenseRequest(FasTagNewIssuenseRequest tagRequest, int oid, String mobileNo, String userID, int loginTypeID,
                                 String appid, String imei, String regKey, String version, String serialNo, String sessionID,
                                 String session) {
        this(oid, mobileNo, userID, loginTypeID, appid, imei, regKey, version, serialNo, sessionID, session);
        // Holds the tag application by reference. Its own oid and mobile are set apart from this
        // request's oid and mobileNo.
        this.tagRequest = tagRequest;
    }
}
