package com.melvevia.murpayapp.Api.Response;

import com.melvevia.murpayapp.Api.Object.WalletType;

import java.util.List;

/** The company's wallet types; stored as JSON under ApplicationConstant walletType. */
public class WalletTypeResponse {
    int statuscode;
    String msg;
    boolean isVersionValid;
    List<WalletType> walletTypes;

    public int getStatuscode() {
        return statuscode;
    }

    public String getMsg() {
        return msg;
    }

    public boolean isVersionValid() {
        return isVersionValid;
    }

    public List<WalletType> getWalletTypes() {
        return walletTypes;
    }
}
