package com.melvevia.murpayapp.Api.Object;

/** A vehicle of a FASTag customer: its number, class and the balance of its tag. */
public class FasTagVehicleList {
    String vrn;
    String vehDesc;
    String vehClass;
    double availableBal;

    public String getVrn() {
        return vrn;
    }

    public String getVehDesc() {
        return vehDesc;
    }

    public String getVehClass() {
        return vehClass;
    }

    public double getAvailableBal() {
        return availableBal;
    }
}
