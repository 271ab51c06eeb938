package com.melvevia.murpayapp.Api.Object;

/** A FASTag class a new tag can be issued in; oid is the operator the tag is issued through. */
public class FasTagClassList {
    int oid;
    String product;
    String tagVehicleClass;
    String mapperVehicleClass;

    public int getOid() {
        return oid;
    }

    public String getProduct() {
        return product;
    }

    public String getTagVehicleClass() {
        return tagVehicleClass;
    }

    public String getMapperVehicleClass() {
        return mapperVehicleClass;
    }
}
