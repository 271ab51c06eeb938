package com.melvevia.murpayapp.Api.Response;

import com.melvevia.murpayapp.Api.Object.SDKDetail;

import java.util.List;

/**
 * The agent's onboarding for a service: which SDK runs it (sdkType) and the credentials that SDK
 * needs, or the PAN-service id.
 */
public class OnboardingResponse extends BasicResponse {
    int sdkType;
    String oId, panid, emailID, mobileNo;
    SDKDetail sdkDetail;
    List<BcResponse> bcResponse;

    /** 1 the app's own screen, 2 and 4 a BC SDK, 3 the e-money SDK, 7 PaySprint. */
    public int getSdkType() {
        return sdkType;
    }

    public String getoId() {
        return oId;
    }

    public String getPanid() {
        return panid;
    }

    public String getEmailID() {
        return emailID;
    }

    public String getMobileNo() {
        return mobileNo;
    }

    public SDKDetail getSdkDetail() {
        return sdkDetail;
    }

    public List<BcResponse> getBcResponse() {
        return bcResponse;
    }
}
