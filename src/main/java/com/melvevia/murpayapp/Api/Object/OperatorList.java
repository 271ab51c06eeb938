package com.melvevia.murpayapp.Api.Object;

import java.io.Serializable;

/**
 * One operator (service provider) of an op type: DMT, payout, FASTag issuance, FASTag recharge...
 * Serializable, as screens hand it on in an intent.
 */
public class OperatorList implements Serializable {
    int oid;
    int opType;
    int planOID;
    String name;
    boolean isActive;
    String redirectURL;

    public int getOid() {
        return oid;
    }

    public int getOpType() {
        return opType;
    }

    /** The operator a FASTag issuance operator recharges its tags through (its oid), or 0. */
    public int getPlanOID() {
        return planOID;
    }

    public String getName() {
        return name;
    }

    public boolean isActive() {
        return isActive;
    }

    public String getRedirectURL() {
        return redirectURL;
    }
}
