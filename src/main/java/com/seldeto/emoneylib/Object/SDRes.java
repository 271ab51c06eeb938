package com.seldeto.emoneylib.Object;

/** The server's answer to an outlet-detail request: the SD details and the SDK type to open. */
public class SDRes {
    private int statuscode;
    private String msg;
    private int sdkType;
    private SD data;

    public int getStatuscode() {
        return statuscode;
    }

    public String getMsg() {
        return msg;
    }

    public int getSdkType() {
        return sdkType;
    }

    public SD getData() {
        return data;
    }
}
