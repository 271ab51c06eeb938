/*
 * Holds the outlet's partner ids, password, secret key, mobile number, PIN, name and email,
 * together with a list of BcResponse entries, and reaches the SDK screens as a Serializable extra.
 * It has getters only and no constructor of its own.
 */
package com.melvevia.murpayapp.Api.Object;

import com.melvevia.murpayapp.Api.Response.BcResponse;

import java.io.Serializable;
import java.util.List;

/** The outlet's credentials at a service's SDK partner; handed to the SDK screens as an extra. */
public class SDKDetail implements Serializable {
    String apiPartnerID, apiOutletPassword, apiOutletID, secretKey, apiOutletMob, serviceOutletPIN, outletName, emailID;
    /**
     * Returned as held, not copied.
     */
    List<BcResponse> bcResponse;

    public String getApiPartnerID() {
        return apiPartnerID;
    }

    public String getApiOutletPassword() {
        return apiOutletPassword;
    }

    public String getApiOutletID() {
        return apiOutletID;
    }

    public String getSecretKey() {
        return secretKey;
    }

    public String getApiOutletMob() {
        return apiOutletMob;
    }

    public String getServiceOutletPIN() {
        return serviceOutletPIN;
    }

    public String getOutletName() {
        return outletName;
    }

    public String getEmailID() {
        return emailID;
    }

    public List<BcResponse> getBcResponse() {
        return bcResponse;
    }
}
