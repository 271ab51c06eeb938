/*
 * Agency record from the Hero look-up by SAP code. Every field is a String as received, including
 * loanDate and amount, so a reader must parse them itself.
 */
package com.selbetix.ubercms_bc_sdk.data;

/** Gson model: A Hero agency found by its annexure (SAP) number. */
public class HeroEmpDetailModel {
    private String employeeName;
    private String mobileNumber;
    private String sapCode;
    private String emailId;
    private String loanDate;
    private String amount;

    public String getEmployeeName() {
        return employeeName;
    }

    public String getMobileNumber() {
        return mobileNumber;
    }

    public String getSapCode() {
        return sapCode;
    }

    public String getEmailId() {
        return emailId;
    }

    public String getLoanDate() {
        return loanDate;
    }

    public String getAmount() {
        return amount;
    }
}
