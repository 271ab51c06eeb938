package com.melvevia.murpayapp.Api.Response;

import com.melvevia.murpayapp.Api.Object.WalletType;

import java.util.List;

/** The company's wallet types; stored as JSON under ApplicationConstant walletType. */
public class WalletTypeResponse extends BasicResponse {
    List<WalletType> walletTypes;

    public List<WalletType> getWalletTypes() {
        return walletTypes;
    }
}
