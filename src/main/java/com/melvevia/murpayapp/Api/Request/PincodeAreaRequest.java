/*
 * Wraps one pincode in a request: the constructor hands the session and device fields to
 * BasicRequest and keeps only the pincode itself.
 */
package com.melvevia.murpayapp.Api.Request;

/** Asks the areas of a pincode. */
public class PincodeAreaRequest extends BasicRequest {
    String pincode;

    public PincodeAreaRequest(String pincode, String userID, int loginTypeID, String appid, String imei, String regKey,
                              String version, String serialNo, String sessionID, String session) {
        super(userID, loginTypeID, appid, imei, regKey, version, serialNo, sessionID, session);
        this.pincode = pincode;
    }
}
