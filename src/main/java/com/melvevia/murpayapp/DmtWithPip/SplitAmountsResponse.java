package com.melvevia.murpayapp.DmtWithPip;

import java.util.List;

/** The pieces the server splits a transfer amount into; empty when it goes in one piece. */
public class SplitAmountsResponse {
    int statuscode;
    String msg;
    boolean isVersionValid;
    List<SplitAmountData> data;

    public int getStatuscode() {
        return statuscode;
    }

    public String getMsg() {
        return msg;
    }

    public boolean isVersionValid() {
        return isVersionValid;
    }

    public List<SplitAmountData> getData() {
        return data;
    }
}
