package com.melvevia.murpayapp.Api.Request;

/**
 * The fields every request carries: who is asking, from which app build and device, in which
 * session.
 */
public class BasicRequest {
    String userID;
    int loginTypeID;
    String appid;
    String imei;
    String regKey;
    String version;
    String serialNo;
    String sessionID;
    String session;

    public BasicRequest(String userID, int loginTypeID, String appid, String imei, String regKey, String version,
                        String serialNo, String sessionID, String session) {
        this.userID = userID;
        this.loginTypeID = loginTypeID;
        this.appid = appid;
        this.imei = imei;
        this.regKey = regKey;
        this.version = version;
        this.serialNo = serialNo;
        this.sessionID = sessionID;
        this.session = session;
    }

    /** A request that carries base's fields and adds its own. */
    protected BasicRequest(BasicRequest base) {
        this(base.userID, base.loginTypeID, base.appid, base.imei, base.regKey, base.version, base.serialNo, base.sessionID,
                base.session);
    }
}
