package com.melvevia.murpayapp.Api.Object;

/** The Resp element of a PID block from an RD-service capture: its error code and text. */
public class PidDataResp {
    String errCode, errInfo;

    public String getErrCode() {
        return errCode;
    }

    public void setErrCode(String errCode) {
        this.errCode = errCode;
    }

    public String getErrInfo() {
        return errInfo;
    }

    public void setErrInfo(String errInfo) {
        this.errInfo = errInfo;
    }
}
