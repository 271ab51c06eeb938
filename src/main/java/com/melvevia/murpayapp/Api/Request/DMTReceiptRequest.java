package com.melvevia.murpayapp.Api.Request;

/** Asks the receipt of one transfer: the pieces of its group, of the given status or "All". */
public class DMTReceiptRequest extends BasicRequest {
    String groupID, status;

    public DMTReceiptRequest(String groupID, String status, String userID, int loginTypeID, String appid, String imei,
                             String regKey, String version, String serialNo, String sessionID, String session) {
        super(userID, loginTypeID, appid, imei, regKey, version, serialNo, sessionID, session);
        this.groupID = groupID;
        this.status = status;
    }
}
