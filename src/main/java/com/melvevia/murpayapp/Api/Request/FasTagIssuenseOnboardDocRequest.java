package com.melvevia.murpayapp.Api.Request;

/** A document of a new FASTag customer: its type, number and image (Base64, may be empty). */
public class FasTagIssuenseOnboardDocRequest {
    String docTypeCode;
    String docName;
    String docNumber;
    String image;

    public FasTagIssuenseOnboardDocRequest(String docTypeCode, String docName, String docNumber, String image) {
        this.docTypeCode = docTypeCode;
        this.docName = docName;
        this.docNumber = docNumber;
        this.image = image;
    }
}
