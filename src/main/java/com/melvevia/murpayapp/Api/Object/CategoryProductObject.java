package com.melvevia.murpayapp.Api.Object;

import java.util.List;

/** One section of the shopping dashboard: a category's name and its products. */
public class CategoryProductObject {
    String categoryName;
    List<Product> products;

    public CategoryProductObject(String categoryName, List<Product> products) {
        this.categoryName = categoryName;
        this.products = products;
    }

    public String getCategoryName() {
        return categoryName;
    }

    public List<Product> getProducts() {
        return products;
    }
}
