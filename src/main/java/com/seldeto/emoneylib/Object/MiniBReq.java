package com.seldeto.emoneylib.Object;

/**
 * The body of the SDK's server calls: the outlet's login (userID, pin, outletID, partnerID) and
 * the transaction fields of InitiateMiniBank / UpdateMiniBankStatus / AepsMiniBank. Unset fields
 * are left out.
 */
public class MiniBReq {
    public Integer userID, outletID, partnerID, status, type;
    public String pin, spKey, sdkType, amount, deviceId;
    public String tid, cardNumber, bankName, rrn, msg;
    public String aadhaar, iin, pidData;
}
