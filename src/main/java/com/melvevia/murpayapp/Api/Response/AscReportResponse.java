package com.melvevia.murpayapp.Api.Response;

import com.melvevia.murpayapp.Api.Object.AscReport;

import java.util.ArrayList;

/** The FOS account statement: one row per outlet of the agent's. */
public class AscReportResponse extends BasicResponse {
    ArrayList<AscReport> ascReport;

    public ArrayList<AscReport> getAscReport() {
        return ascReport;
    }
}
