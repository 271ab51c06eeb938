package com.selbetix.ubercms_bc_sdk.cmsdata;

/** Gson model: The scanned QR collection (Globals.qrResponse). */
public class IciciQrResponse {
    private IciciQrPostModel data;

    public IciciQrPostModel getData() {
        return data;
    }

    public void setData(IciciQrPostModel data) {
        this.data = data;
    }
}
