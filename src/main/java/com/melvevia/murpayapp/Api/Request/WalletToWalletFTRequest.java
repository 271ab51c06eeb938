package com.melvevia.murpayapp.Api.Request;

/** Moves an amount from one of the agent's wallets (1 prepaid, 2 utility, 3 bank) to user uid. */
public class WalletToWalletFTRequest extends BasicRequest {
    int uid;
    String amount;
    String remark;
    int walletID;

    public WalletToWalletFTRequest(String userID, String loginTypeID, String appid, String imei, String regKey,
                                   String version, String serialNo, String sessionID, String session,
                                   int uid, String amount, String remark, int walletID) {
        super(userID, Integer.parseInt(loginTypeID), appid, imei, regKey, version, serialNo, sessionID, session);
        this.uid = uid;
        this.amount = amount;
        this.remark = remark;
        this.walletID = walletID;
    }
}
