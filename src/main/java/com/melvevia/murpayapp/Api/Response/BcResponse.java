/*
 * Holds one business correspondent's SDK credentials as plain strings with read-only getters. It
 * implements Serializable itself rather than extending BasicResponse, so it carries errorCode in
 * place of statuscode and msg.
 */
package com.melvevia.murpayapp.Api.Response;

import java.io.Serializable;

/** A business correspondent's credentials for the BC SDKs; errorCode 0 means usable. */
public class BcResponse implements Serializable {
    /**
     * Any non-zero value means the credential strings below are not to be handed to an SDK.
     */
    int errorCode;
    String bcid, mobileno, merchantId, password, secretKey, saltKey, userId, cpid, emailId, aepsOutletId;

    public int getErrorCode() {
        return errorCode;
    }

    public String getBcid() {
        return bcid;
    }

    public String getMobileno() {
        return mobileno;
    }

    public String getMerchantId() {
        return merchantId;
    }

    public String getPassword() {
        return password;
    }

    public String getSecretKey() {
        return secretKey;
    }

    public String getSaltKey() {
        return saltKey;
    }

    public String getUserId() {
        return userId;
    }

    public String getCpid() {
        return cpid;
    }

    public String getEmailId() {
        return emailId;
    }

    public String getAepsOutletId() {
        return aepsOutletId;
    }
}
