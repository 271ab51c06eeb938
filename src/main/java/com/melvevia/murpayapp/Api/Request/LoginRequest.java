package com.melvevia.murpayapp.Api.Request;

/** Logs in with a mobile number and password from this app build and device. */
public class LoginRequest {
    String mobileNo;
    String password;
    String appid;
    String imei;
    String serialNo;
    String version;

    public LoginRequest(String mobileNo, String password, String appid, String imei, String serialNo, String version) {
        this.mobileNo = mobileNo;
        this.password = password;
        this.appid = appid;
        this.imei = imei;
        this.serialNo = serialNo;
        this.version = version;
    }
}
