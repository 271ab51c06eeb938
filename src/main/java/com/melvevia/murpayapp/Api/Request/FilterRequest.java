/*
 * Wraps a category path in a request: the constructor hands the session and device fields to
 * BasicRequest and keeps only the three category levels itself.
 */
package com.melvevia.murpayapp.Api.Request;

/** Asks the filters and brands of a category's products. */
public class FilterRequest extends BasicRequest {
    String cid, sid, s2id;

    public FilterRequest(String cid, String sid, String s2id, String userID, int loginTypeID, String appid, String imei,
                         String regKey, String version, String serialNo, String sessionID, String session) {
        super(userID, loginTypeID, appid, imei, regKey, version, serialNo, sessionID, session);
        this.cid = cid;
        this.sid = sid;
        this.s2id = s2id;
    }
}
