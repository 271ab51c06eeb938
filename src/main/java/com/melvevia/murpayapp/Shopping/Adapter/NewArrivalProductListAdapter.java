/*
 * Adds nothing to TrendingProductListAdapter: the constructor passes the list, activity, layout
 * and click handler straight to it, so binding, layout and taps behave the same.
 */
package com.melvevia.murpayapp.Shopping.Adapter;

import android.app.Activity;

import com.melvevia.murpayapp.Api.Object.Product;
import com.melvevia.murpayapp.Shopping.Interfaces.ClickView;

import java.util.List;

/** Newly arrived products, shown as TrendingProductListAdapter shows trending ones. */
public class NewArrivalProductListAdapter extends TrendingProductListAdapter {

    public NewArrivalProductListAdapter(List<Product> list, Activity context, int layoutRes, ClickView clickView) {
        super(list, context, layoutRes, clickView);
    }
}
