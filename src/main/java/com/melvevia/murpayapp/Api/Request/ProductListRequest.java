package com.melvevia.murpayapp.Api.Request;

import java.util.ArrayList;

/** Asks the products of a category (0 for a level left open), of the brands and filter options given. */
public class ProductListRequest extends BasicRequest {
    int categoryID, subCategoryID, subCategoryIDLvl2;
    String brandIDs;
    ArrayList<String> filters;

    public ProductListRequest(int categoryID, int subCategoryID, int subCategoryIDLvl2, String brandIDs, ArrayList<String> filters,
                              String userID, int loginTypeID, String appid, String imei, String regKey, String version,
                              String serialNo, String sessionID, String session) {
        super(userID, loginTypeID, appid, imei, regKey, version, serialNo, sessionID, session);
        this.categoryID = categoryID;
        this.subCategoryID = subCategoryID;
        this.subCategoryIDLvl2 = subCategoryIDLvl2;
        this.brandIDs = brandIDs;
        this.filters = filters;
    }
}
