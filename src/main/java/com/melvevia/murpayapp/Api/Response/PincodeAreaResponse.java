package com.melvevia.murpayapp.Api.Response;

import com.melvevia.murpayapp.Api.Object.PincodeArea;

import java.util.List;

/** The areas of a pincode. */
public class PincodeAreaResponse {
    int statuscode;
    String msg;
    boolean isVersionValid;
    List<PincodeArea> areas;

    public int getStatuscode() {
        return statuscode;
    }

    public String getMsg() {
        return msg;
    }

    public boolean isVersionValid() {
        return isVersionValid;
    }

    public List<PincodeArea> getAreas() {
        return areas;
    }
}
