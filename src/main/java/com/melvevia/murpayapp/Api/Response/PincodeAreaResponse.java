/*
 * Extends BasicResponse with a pincode's areas; nothing in this class sets areas, so it is null
 * until the answer fills it.
 */
package com.melvevia.murpayapp.Api.Response;

import com.melvevia.murpayapp.Api.Object.PincodeArea;

import java.util.List;

/** The areas of a pincode. */
public class PincodeAreaResponse extends BasicResponse {
    List<PincodeArea> areas;

    public List<PincodeArea> getAreas() {
        return areas;
    }
}
