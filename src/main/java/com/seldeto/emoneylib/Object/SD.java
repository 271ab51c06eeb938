package com.seldeto.emoneylib.Object;

import java.io.Serializable;

/** An outlet's SDK details from the server: the merchant login the micro-ATM SDK is opened with. */
public class SD implements Serializable {
    private String apiOutletID;
    private String apiOutletPassword;
    private String apiOutletMob;
    private String apiPartnerID;

    public String getApiOutletID() {
        return apiOutletID;
    }

    public String getApiOutletPassword() {
        return apiOutletPassword;
    }

    public String getApiOutletMob() {
        return apiOutletMob;
    }

    public String getApiPartnerID() {
        return apiPartnerID;
    }
}
