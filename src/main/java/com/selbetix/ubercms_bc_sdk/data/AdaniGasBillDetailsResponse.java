/*
 * Adani Gas bill as the server sends it. Gson matches JSON keys to field names exactly, so these
 * capitalised, underscored names must keep their spelling.
 */
package com.selbetix.ubercms_bc_sdk.data;

/** Gson model: An Adani Gas bill. */
public class AdaniGasBillDetailsResponse {
    private String Email_ID;
    private String Bill_No;
    private String Bill_Date;
    private String Due_Date;
    /**
     * Amounts and dates stay Strings; any parsing or arithmetic is left to the reader.
     */
    private String Amount;
    private String Current_Outstanding_Amount;
    private String Partner_Type;
    /**
     * Msg_Flag and Message belong to the bill, separate from the status and message of the
     * AdaniResponse wrapper.
     */
    private String Msg_Flag;
    private String Message;
    private String Time_diff;
    private String CustomerId;
    private String Name;
    /**
     * A long, as AdaniGasPaymentRequestData.setFpPkId takes; 0 when absent.
     */
    private long fpPkId;

    public String getEmail_ID() {
        return Email_ID;
    }

    public String getBill_No() {
        return Bill_No;
    }

    public String getBill_Date() {
        return Bill_Date;
    }

    public String getDue_Date() {
        return Due_Date;
    }

    public String getAmount() {
        return Amount;
    }

    public String getCurrent_Outstanding_Amount() {
        return Current_Outstanding_Amount;
    }

    public String getPartner_Type() {
        return Partner_Type;
    }

    public String getMsg_Flag() {
        return Msg_Flag;
    }

    public String getMessage() {
        return Message;
    }

    public String getTime_diff() {
        return Time_diff;
    }

    public String getCustomerId() {
        return CustomerId;
    }

    public String getName() {
        return Name;
    }

    public long getFpPkId() {
        return fpPkId;
    }
}
