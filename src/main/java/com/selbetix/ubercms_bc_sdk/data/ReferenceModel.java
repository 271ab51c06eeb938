/*
 * The body sent to validate a pickup reference, with a position and bcLoginId. The coordinates are
 * primitives, so unset ones still go out as 0.0.
 */
package com.selbetix.ubercms_bc_sdk.data;

/** Gson model: Cash-pickup reference validation request. */
public class ReferenceModel {
    private String referenceId;
    private double bcLatitude;
    private double bcLongitude;
    private String bcLoginId;

    public void setReferenceId(String referenceId) {
        this.referenceId = referenceId;
    }

    public void setBcLatitude(double bcLatitude) {
        this.bcLatitude = bcLatitude;
    }

    public void setBcLongitude(double bcLongitude) {
        this.bcLongitude = bcLongitude;
    }

    public void setBcLoginId(String bcLoginId) {
        this.bcLoginId = bcLoginId;
    }
}
