/*
 * Holds a new FASTag application and travels inside a FasTagIssuenseRequest as its tagRequest.
 * Apart from the operator id, every field is a string, including flags such as isNationalPermit
 * and isRegistered and numbers such as grossWeight, seatCapacity and axleCount. These are kept in
 * whatever form the caller passes them. It does not extend BasicRequest, so it carries its own
 * userID and mobile.
 */
package com.melvevia.murpayapp.Api.Request;

/** An application for a new FASTag: the vehicle, the tag and its class, and the vehicle's registration document. */
public class FasTagNewIssuenseRequest {
    int oid;
    /**
     * FasTagIssuenseOnboardRequest takes a list of documents, but this form carries one document
     * inline: docTypeCode, docName, docNumber and image.
     */
    String mobile, isNationalPermit, userID, customerId, permitExpiryDate, stateOfRegistration, vehicleDescriptor, vrn,
            rcNumber, tagId, barCode, engineNo, chassisNo, isRegistered, product, tagVehicleClass, mapperVehicleClass,
            vehicleImage, colour, regDate, grossWeight, unladenWeight, make, model, seatCapacity, axleCount, docTypeCode,
            docName, docNumber, image;

    public FasTagNewIssuenseRequest(int oid, String mobile, String isNationalPermit, String userID, String customerId,
                                    String permitExpiryDate, String stateOfRegistration, String vehicleDescriptor, String vrn,
                                    String rcNumber, String tagId, String barCode, String engineNo, String chassisNo,
                                    String isRegistered, String product, String tagVehicleClass, String mapperVehicleClass,
                                    String vehicleImage, String colour, String regDate, String grossWeight,
                                    String unladenWeight, String make, String model, String seatCapacity, String axleCount,
                                    String docTypeCode, String docName, String docNumber, String image) {
        this.oid = oid;
        this.mobile = mobile;
        this.isNationalPermit = isNationalPermit;
        this.userID = userID;
        this.customerId = customerId;
        this.permitExpiryDate = permitExpiryDate;
        this.stateOfRegistration = stateOfRegistration;
        this.vehicleDescriptor = vehicleDescriptor;
        this.vrn = vrn;
        this.rcNumber = rcNumber;
        this.tagId = tagId;
        this.barCode = barCode;
        this.engineNo = engineNo;
        this.chassisNo = chassisNo;
        this.isRegistered = isRegistered;
        this.product = product;
        // The tag's vehicle class and the mapper vehicle class are kept as two separate values,
        // and this class does not check that they agree.
        this.tagVehicleClass = tagVehicleClass;
        this.mapperVehicleClass = mapperVehicleClass;
        this.vehicleImage = vehicleImage;
        this.colour = colour;
        this.regDate = regDate;
        this.grossWeight = grossWeight;
        this.unladenWeight = unladenWeight;
        this.make = make;
        this.model = model;
        this.seatCapacity = seatCapacity;
        this.axleCount = axleCount;
        this.docTypeCode = docTypeCode;
        this.docName = docName;
        this.docNumber = docNumber;
        this.image = image;
    }
}
