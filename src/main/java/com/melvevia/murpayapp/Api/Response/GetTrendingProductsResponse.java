/*
 * Holds the product list as an ArrayList, where GetProductResponse uses a List, behind a plain
 * getter.
 */
package com.melvevia.murpayapp.Api.Response;

import com.melvevia.murpayapp.Api.Object.Product;

import java.util.ArrayList;

/** Trending or newly arrived products. */
public class GetTrendingProductsResponse extends BasicResponse {
    ArrayList<Product> products;

    public ArrayList<Product> getProducts() {
        return products;
    }
}
