/*
 * Holds a new FASTag customer's personal details, address, consent and documents, and travels
 * inside a FasTagIssuenseRequest as its onboardRequest. It does not extend BasicRequest, so it
 * carries userID itself. It has both a mobile and a mobileNo field, each filled from its own
 * argument.
 */
package com.melvevia.murpayapp.Api.Request;

import java.util.ArrayList;

/** The registration form of a new FASTag customer. */
public class FasTagIssuenseOnboardRequest {
    int oid;
    String mobile, userID, firstName, middleName, lastName, gender, dob, mobileNo, email, address1, address2, address3,
            district, city, country, pincode, state, consent;
    ArrayList<FasTagIssuenseOnboardDocRequest> docs;

    public FasTagIssuenseOnboardRequest(int oid, String mobile, String userID, String firstName, String middleName,
                                        String lastName, String gender, String dob, String mobileNo, String email,
                                        String address1, String address2, String address3, String district, String city,
                                        String country, String pincode, String state, String consent,
                                        ArrayList<FasTagIssuenseOnboardDocRequest> docs) {
        this.oid = oid;
        this.mobile = mobile;
        this.userID = userID;
        this.firstName = firstName;
        this.middleName = middleName;
        this.lastName = lastName;
        this.gender = gender;
        this.dob = dob;
        this.mobileNo = mobileNo;
        this.email = email;
        this.address1 = address1;
        this.address2 = address2;
        this.address3 = address3;
        this.district = district;
        this.city = city;
        this.country = country;
        this.pincode = pincode;
        this.state = state;
        this.consent = consent;
        // Stores the list that was passed in, not a copy, so documents added to that list
        // afterwards become part of this form too.
        this.docs = docs;
    }
}
