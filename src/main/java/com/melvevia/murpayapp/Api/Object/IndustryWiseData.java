package com.melvevia.murpayapp.Api.Object;

import java.util.ArrayList;

/** One industry section of the retail dashboard (recharges, banking, ...) with its service tiles. */
public class IndustryWiseData {
    int id;
    String industryType, subTitle, description;
    ArrayList<IndustryWiseOpType> opTypes;

    public int getId() {
        return id;
    }

    public String getIndustryType() {
        return industryType;
    }

    public String getSubTitle() {
        return subTitle;
    }

    public String getDescription() {
        return description;
    }

    public ArrayList<IndustryWiseOpType> getOpTypes() {
        return opTypes;
    }
}
