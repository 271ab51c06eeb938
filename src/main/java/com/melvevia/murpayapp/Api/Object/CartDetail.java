/*
 * Holds one cart line. No line total is stored; it would be sellingPrice × quantity, for example
 * 45.0 × 2 = 90.0. The fields have no setters, so values are filled from within this package or by
 * reflection.
 */
package com.melvevia.murpayapp.Api.Object;

/** One line of the cart: the product, its price and the quantity ordered. */
public class CartDetail {
    int productID;
    int productDetailID;
    String productName;
    String image;
    int quantity;
    double mrp;
    double sellingPrice;

    public int getProductID() {
        return productID;
    }

    public int getProductDetailID() {
        return productDetailID;
    }

    public String getProductName() {
        return productName;
    }

    public String getImage() {
        return image;
    }

    public int getQuantity() {
        return quantity;
    }

    public double getMrp() {
        return mrp;
    }

    public double getSellingPrice() {
        return sellingPrice;
    }
}
