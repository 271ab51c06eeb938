package com.melvevia.murpayapp.Api.Object;

/** The city, district, state and country of a pincode. */
public class PincodeArea {
    String city;
    String districtname;
    String statename;
    String country;

    public String getCity() {
        return city;
    }

    public String getDistrictname() {
        return districtname;
    }

    public String getStatename() {
        return statename;
    }

    public String getCountry() {
        return country;
    }
}
