package com.melvevia.murpayapp.Api.Response;

import com.melvevia.murpayapp.Api.Object.FilterDetail;
import com.melvevia.murpayapp.Api.Object.FilterOption;

import java.util.List;

/** The filters and brands offered for the products of one category. */
public class ShoppingFilterResponse extends BasicResponse {
    List<FilterDetail> filters;
    List<FilterOption> brands;

    public List<FilterDetail> getFilters() {
        return filters;
    }

    public List<FilterOption> getBrands() {
        return brands;
    }
}
