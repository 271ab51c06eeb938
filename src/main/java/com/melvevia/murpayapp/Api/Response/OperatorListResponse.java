package com.melvevia.murpayapp.Api.Response;

import com.melvevia.murpayapp.Api.Object.OperatorList;

import java.util.ArrayList;

/** The operators of every op type, and those of DMT, payout and FASTag issuance apart; stored under operatorListPref. */
public class OperatorListResponse extends BasicResponse {
    ArrayList<OperatorList> operators;
    ArrayList<OperatorList> dmtOperatorLists;
    ArrayList<OperatorList> payOutOperatorLists;
    ArrayList<OperatorList> fastagIssuenceOperatorLists;

    public ArrayList<OperatorList> getOperators() {
        return operators;
    }

    public ArrayList<OperatorList> getDmtOperatorLists() {
        return dmtOperatorLists;
    }

    public ArrayList<OperatorList> getPayOutOperatorLists() {
        return payOutOperatorLists;
    }

    public ArrayList<OperatorList> getFastagIssuenceOperatorLists() {
        return fastagIssuenceOperatorLists;
    }
}
