package com.melvevia.murpayapp.Api.Response;

import com.melvevia.murpayapp.Api.Object.Product;

/** One product's details: the product, its description, unit and shipping charge. */
public class ProductDetailResponse extends BasicResponse {
    Product product;
    String description;
    String unit;
    double shippingCharge;

    public Product getProduct() {
        return product;
    }

    public String getDescription() {
        return description;
    }

    public String getUnit() {
        return unit;
    }

    public double getShippingCharge() {
        return shippingCharge;
    }
}
