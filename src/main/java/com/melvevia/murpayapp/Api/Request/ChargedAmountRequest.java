/*
 * Builds the request for the charge on a transfer: the session fields from BasicRequest plus the
 * sender's number, the operator id, the amount and a reference id, all passed as strings.
 */
package com.melvevia.murpayapp.Api.Request;

/** Asks the charge on a transfer amount for a sender and operator. */
public class ChargedAmountRequest extends BasicRequest {
    String senderNo, oid, amount, refID;

    public ChargedAmountRequest(String senderNo, String oid, String amount, String refID, String userID, int loginTypeID,
                                String appid, String imei, String regKey, String version, String serialNo,
                                String sessionID, String session) {
        super(userID, loginTypeID, appid, imei, regKey, version, serialNo, sessionID, session);
        this.senderNo = senderNo;
        this.oid = oid;
        this.amount = amount;
        this.refID = refID;
    }
}
