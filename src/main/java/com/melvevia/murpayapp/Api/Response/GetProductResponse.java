package com.melvevia.murpayapp.Api.Response;

import com.melvevia.murpayapp.Api.Object.Product;

import java.util.List;

/** The products of a category, narrowed by brand and filter options. */
public class GetProductResponse extends BasicResponse {
    List<Product> products;

    public List<Product> getProducts() {
        return products;
    }
}
