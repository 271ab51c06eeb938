package com.selbetix.ubercms_bc_sdk.cmsdata;

import java.util.List;

/** Gson model: Photos of the notes of a QR collection. */
public class IciciImagesModel {
    private Integer statusId;
    private List<String> images;

    public void setStatusId(Integer statusId) {
        this.statusId = statusId;
    }

    public void setImages(List<String> images) {
        this.images = images;
    }
}
