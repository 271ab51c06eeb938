package com.melvevia.murpayapp.Api.Response;

import com.melvevia.murpayapp.Api.Object.AssignedOpType;
import com.melvevia.murpayapp.Api.Object.IndustryWiseData;

import java.util.ArrayList;

/**
 * The services active for the agent: the retail sections by industry, the utility grid of each kind
 * of login, and the switches that show the dashboard's money buttons.
 */
public class OpTypeIndustryWiseResponse extends BasicResponse {
    boolean isDMTWithPipe, isECollectEnable, isUPIQR, isAddMoneyEnable;
    ArrayList<IndustryWiseData> data;
    ArrayList<AssignedOpType> utilityRetailerOption, utilityFosOption, utilityOtherOption;

    public boolean isDMTWithPipe() {
        return isDMTWithPipe;
    }

    public boolean isECollectEnable() {
        return isECollectEnable;
    }

    public boolean isUPIQR() {
        return isUPIQR;
    }

    public boolean isAddMoneyEnable() {
        return isAddMoneyEnable;
    }

    public ArrayList<IndustryWiseData> getData() {
        return data;
    }

    public ArrayList<AssignedOpType> getUtilityRetailerOption() {
        return utilityRetailerOption;
    }

    public ArrayList<AssignedOpType> getUtilityFosOption() {
        return utilityFosOption;
    }

    public ArrayList<AssignedOpType> getUtilityOtherOption() {
        return utilityOtherOption;
    }
}
