package com.melvevia.murpayapp.Api.Response;

import com.google.gson.JsonElement;

/**
 * An answer whose data the app only stores for the screens that read it (user detail, number
 * series, circle zones) or reads a value or two of (MNP status, FOS list, insurance token).
 */
public class DataResponse extends BasicResponse {
    JsonElement data;

    public JsonElement getData() {
        return data;
    }
}
