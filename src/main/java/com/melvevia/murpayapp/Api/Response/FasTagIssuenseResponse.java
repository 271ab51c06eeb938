/*
 * Holds every FASTag issuance answer in one recursive shape: the top-level fields plus six nested
 * answers of this same type, one per step. A call fills only the fields of its own step and the
 * rest stay null. A reader must therefore null-check the nested answer for its step before reading
 * that answer's own statuscode and msg. The type sets no depth limit, so a nested answer can carry
 * nested answers of its own.
 */
package com.melvevia.murpayapp.Api.Response;

import com.melvevia.murpayapp.Api.Object.FasTagClassList;
import com.melvevia.murpayapp.Api.Object.FasTagVehicleList;

import java.util.ArrayList;

/**
 * The answer of every FASTag issuance call. Its parts come back as nested answers of the same
 * shape: the customer's vehicles (vehicleListResponse), the OTP reference (issuanceOTPResponse),
 * the OTP match, the vehicle-number change, the tag classes and the tag issuance.
 */
public class FasTagIssuenseResponse {
    int statuscode;
    String msg;
    boolean isVersionValid;
    /**
     * isCustomerExist and isCustomerFound are separate flags with no link between them in this
     * class.
     */
    boolean isCustomerExist;
    boolean isOTPRequired;
    boolean isCustomerFound;
    String customerId;
    String name;
    int operatorId;
    String refferencNo;
    String requestId;
    /**
     * vehicleList holds the customer's vehicles, while tagVehicleList, despite its name, holds the
     * tag classes; the two lists have different element types.
     */
    ArrayList<FasTagVehicleList> vehicleList;
    ArrayList<FasTagClassList> tagVehicleList;
    FasTagIssuenseResponse vehicleListResponse;
    FasTagIssuenseResponse issuanceOTPResponse;
    FasTagIssuenseResponse issuanceMatchOTPResponse;
    FasTagIssuenseResponse manageVRNResponse;
    /**
     * Despite its name, issuanceTagRequest is a nested answer like the others and holds the result
     * of the tag issuance step.
     */
    FasTagIssuenseResponse issuanceTagRequest;
    FasTagIssuenseResponse issuanceCommonResponse;

    public int getStatuscode() {
        return statuscode;
    }

    public String getMsg() {
        return msg;
    }

    public boolean isVersionValid() {
        return isVersionValid;
    }

    public boolean isCustomerExist() {
        return isCustomerExist;
    }

    public boolean isOTPRequired() {
        return isOTPRequired;
    }

    public boolean isCustomerFound() {
        return isCustomerFound;
    }

    public String getCustomerId() {
        return customerId;
    }

    public String getName() {
        return name;
    }

    public int getOperatorId() {
        return operatorId;
    }

    public String getRefferencNo() {
        return refferencNo;
    }

    public String getRequestId() {
        return requestId;
    }

    public ArrayList<FasTagVehicleList> getVehicleList() {
        return vehicleList;
    }

    public ArrayList<FasTagClassList> getTagVehicleList() {
        return tagVehicleList;
    }

    public FasTagIssuenseResponse getVehicleListResponse() {
        return vehicleListResponse;
    }

    public FasTagIssuenseResponse getIssuanceOTPResponse() {
        return issuanceOTPResponse;
    }

    public FasTagIssuenseResponse getIssuanceMatchOTPResponse() {
        return issuanceMatchOTPResponse;
    }

    public FasTagIssuenseResponse getManageVRNResponse() {
        return manageVRNResponse;
    }

    public FasTagIssuenseResponse getIssuanceTagRequest() {
        return issuanceTagRequest;
    }

    public FasTagIssuenseResponse getIssuanceCommonResponse() {
        return issuanceCommonResponse;
    }
}
