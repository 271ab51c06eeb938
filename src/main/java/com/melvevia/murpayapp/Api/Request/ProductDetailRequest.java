package com.melvevia.murpayapp.Api.Request;

/** Names one product: to show its details or to put it in the cart. */
public class ProductDetailRequest extends BasicRequest {
    int productID, productDetailID;

    public ProductDetailRequest(int productID, int productDetailID, String userID, int loginTypeID, String appid, String imei,
                                String regKey, String version, String serialNo, String sessionID, String session) {
        super(userID, loginTypeID, appid, imei, regKey, version, serialNo, sessionID, session);
        this.productID = productID;
        this.productDetailID = productDetailID;
    }
}
