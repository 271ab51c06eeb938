/*
 * Holds one beneficiary bank account of a sender; it has only getters, so its fields are set from
 * within this package or by reflection.
 */
package com.melvevia.murpayapp.DmtWithPip;

/** One beneficiary bank account of a sender. */
public class BeneficiaryData {
    /**
     * Package-private with no constructor or setters, so each value stays null (or 0 for bankID)
     * until set from inside the package or by reflection.
     */
    String beneID, beneName, accountNo, bankName, ifsc, address, pinCode, dob;
    int bankID;

    public String getBeneID() {
        return beneID;
    }

    public String getBeneName() {
        return beneName;
    }

    public String getAccountNo() {
        return accountNo;
    }

    public String getBankName() {
        return bankName;
    }

    public String getIfsc() {
        return ifsc;
    }

    public int getBankID() {
        return bankID;
    }

    public String getAddress() {
        return address;
    }

    public String getPinCode() {
        return pinCode;
    }

    public String getDob() {
        return dob;
    }
}
