/*
 * Holds the cart answer: the line list plus totals as the server sent them. Nothing here sums
 * cartDetail, so quantity and totalCost are not derived from the lines.
 */
package com.melvevia.murpayapp.Api.Response;

import com.melvevia.murpayapp.Api.Object.CartDetail;

import java.util.List;

/** The agent's cart: its lines, the items in it, and its totals. */
public class CartDetailResponse extends BasicResponse {
    List<CartDetail> cartDetail;
    int quantity;
    double totalCost;
    double totalDiscount;
    double shippingCharge;

    public List<CartDetail> getCartDetail() {
        return cartDetail;
    }

    public int getQuantity() {
        return quantity;
    }

    public double getTotalCost() {
        return totalCost;
    }

    public double getTotalDiscount() {
        return totalDiscount;
    }

    public double getShippingCharge() {
        return shippingCharge;
    }
}
