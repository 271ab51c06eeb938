/*
 * Holds the details of one receipt as public fields, each exposed through a getter that returns it
 * unchanged. No setters exist, so values are assigned directly to the fields, and nothing is
 * checked or derived here. Unassigned fields keep Java defaults: null for strings and the boxed
 * amount, 0 for numbers and false for flags.
 */
package com.melvevia.murpayapp.CMS.Api;

public class ReceiptDetail {
    /**
     * Every string field is null until assigned, so callers formatting receipt text should expect
     * null rather than an empty string.
     */
    public String phoneNoSupport,mobileSupport,email,ifsc,channel,account,bankName,senderNo,beneName,name,opName,displayAccount;
    public String address,pinCode,companyAddress,entryDate,senderName,o15,o16,o17,mobileNo,accountNoKey;
    public String customerMobile,billerID,companyPhone,companyMobile,status,transactionID,liveID,companyEmail;
    /**
     * These ints default to 0, so a 0 status code or id cannot be told apart from a value that was
     * never set.
     */
    public int userID,tid,wid,statuscode;
    public int oid;
    /**
     * Each flag's getter shares the field's own name, as in isPdf() returning isPdf, and reads
     * false until assigned.
     */
    public boolean isInvoice,isBBPS,isError,isPdf;
    /**
     * Being a primitive double, the fee reads 0.0 when never set, unlike requestedAmount below.
     */
    public double convenientFee;
    /**
     * Boxed Double, so it stays null until assigned and can mark an absent amount.
     */
    public Double requestedAmount;

    /**
     * These three are public too, although declared apart from the others.
     */
    public String supportEmail,companyName,groupID;

    public String getCompanyEmail() {
        return companyEmail;
    }

    public int getWid() {
        return wid;
    }

    public String getSupportEmail() {
        return supportEmail;
    }

    public String getPhoneNoSupport() {
        return phoneNoSupport;
    }

    public String getMobileSupport() {
        return mobileSupport;
    }

    public String getEmail() {
        return email;
    }

    public String getIfsc() {
        return ifsc;
    }

    public String getChannel() {
        return channel;
    }

    public String getAccount() {
        return account;
    }

    public String getBankName() {
        return bankName;
    }

    public String getSenderNo() {
        return senderNo;
    }

    public String getBeneName() {
        return beneName;
    }

    public int getUserID() {
        return userID;
    }

    public String getMobileNo() {
        return mobileNo;
    }

    public String getName() {
        return name;
    }

    public int getOid() {
        return oid;
    }

    public String getOpName() {
        return opName;
    }

    public String getDisplayAccount() {
        return displayAccount;
    }

    public String getAddress() {
        return address;
    }

    public String getPinCode() {
        return pinCode;
    }

    public String getCompanyAddress() {
        return companyAddress;
    }

    public boolean isInvoice() {
        return isInvoice;
    }

    public boolean isBBPS() {
        return isBBPS;
    }

    public String getEntryDate() {
        return entryDate;
    }

    public double getConvenientFee() {
        return convenientFee;
    }

    public String getSenderName() {
        return senderName;
    }

    public String getTransactionID() {
        return transactionID;
    }

    public String getLiveID() {
        return liveID;
    }

    public int getTid() {
        return tid;
    }

    public int getStatuscode() {
        return statuscode;
    }

    public boolean isError() {
        return isError;
    }

    public String getStatus() {
        return status;
    }

    /**
     * Returns null when the amount was never set, so assigning the result to a double throws
     * NullPointerException; check it first.
     */
    public Double getRequestedAmount() {
        return requestedAmount;
    }

    public String getCompanyName() {
        return companyName;
    }

    public String getO15() {
        return o15;
    }

    public String getO16() {
        return o16;
    }

    public String getO17() {
        return o17;
    }

    public String getCustomerMobile() {
        return customerMobile;
    }

    public String getBillerID() {
        return billerID;
    }

    public String getAccountNoKey() {
        return accountNoKey;
    }

    public String getCompanyPhone() {
        return companyPhone;
    }

    public String getCompanyMobile() {
        return companyMobile;
    }

    public String getGroupID() {
        return groupID;
    }

    public boolean isPdf() {
        return isPdf;
    }
}
