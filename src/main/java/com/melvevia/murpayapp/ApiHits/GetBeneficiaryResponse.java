/*
 * Holds the parsed GetBeneficiaries reply: status code, message, version flag and the beneficiary
 * list, read through getters only, with no setters, so the package-private fields are filled by
 * the converter or by code in this package.
 */
package com.melvevia.murpayapp.ApiHits;

import com.melvevia.murpayapp.DmtWithPip.BeneficiaryData;

import java.util.ArrayList;

/** The sender's beneficiaries. */
public class GetBeneficiaryResponse {
    int statuscode;
    String msg;
    boolean isVersionValid;
    ArrayList<BeneficiaryData> data;

    public int getStatuscode() {
        return statuscode;
    }

    public String getMsg() {
        return msg;
    }

    public boolean isVersionValid() {
        return isVersionValid;
    }

    public ArrayList<BeneficiaryData> getData() {
        return data;
    }
}
