package com.melvevia.murpayapp.Api.Request;

/**
 * A fund transfer between the agent and a user of the agent's: credit (oType false) moves amount
 * from the agent's wallet walletType to the user's, debit (oType true) back. Also asks a user's
 * commission rate (uid alone).
 */
public class FundTransferRequest extends BasicRequest {
    boolean isMarkCredit;
    String securityKey;
    int requestID;
    boolean oType;
    int uid;
    String remark;
    int walletType;
    String amount;

    public FundTransferRequest(boolean isMarkCredit, String securityKey, int requestID, boolean oType, int uid, String remark,
                               int walletType, String amount, String userID, int loginTypeID, String appid, String imei,
                               String regKey, String version, String serialNo, String sessionID, String session) {
        super(userID, loginTypeID, appid, imei, regKey, version, serialNo, sessionID, session);
        this.isMarkCredit = isMarkCredit;
        this.securityKey = securityKey;
        this.requestID = requestID;
        this.oType = oType;
        this.uid = uid;
        this.remark = remark;
        this.walletType = walletType;
        this.amount = amount;
    }
}
