package com.melvevia.murpayapp.Api.Request;

/** Looks up the user registered with a mobile number, for a wallet-to-wallet transfer. */
public class UserDetailByMobRequest extends BasicRequest {
    String mobileNo;

    public UserDetailByMobRequest(String userID, String loginTypeID, String appid, String imei, String regKey,
                                  String version, String serialNo, String sessionID, String session, String mobileNo) {
        super(userID, Integer.parseInt(loginTypeID), appid, imei, regKey, version, serialNo, sessionID, session);
        this.mobileNo = mobileNo;
    }
}
