package com.melvevia.murpayapp.Api.Request;

/**
 * The money-transfer part of a GetSenderRequest: the sender, and per call the eKYC, registration,
 * beneficiary or transfer details. Fields a call does not fill stay null or 0.
 */
public class DMTParam {
    String mobileNo;
    int oid;
    double lat, lattitude, longitude;
    String aadharNo, pidData, otp, reffID, referenceID;
    String firstName, lastName;
    String beneID, beneName, accountNo, ifsc, bank, pin, amount, amountR, groupID, channel;
    int bankID;

    /** A sender look-up or the beneficiary list. */
    public DMTParam(String mobileNo, int oid, double lat, double lattitude, double longitude) {
        this.mobileNo = mobileNo;
        this.oid = oid;
        this.lat = lat;
        this.lattitude = lattitude;
        this.longitude = longitude;
    }

    /** Sender eKYC: Aadhaar with an OTP, or with a biometric PID. */
    public DMTParam(String mobileNo, String aadharNo, String pidData, int oid, double lat, double lattitude, double longitude,
                    String otp, String reffID, String referenceID) {
        this(mobileNo, oid, lat, lattitude, longitude);
        this.aadharNo = aadharNo;
        this.pidData = pidData;
        this.otp = otp;
        this.reffID = reffID;
        this.referenceID = referenceID;
    }

    /** Sender registration. */
    public DMTParam(String mobileNo, int oid, double lat, double lattitude, double longitude, String firstName,
                    String lastName, String otp, String reffID, String referenceID) {
        this(mobileNo, oid, lat, lattitude, longitude);
        this.firstName = firstName;
        this.lastName = lastName;
        this.otp = otp;
        this.reffID = reffID;
        this.referenceID = referenceID;
    }

    /** One beneficiary of the sender (delete). */
    public DMTParam(String mobileNo, int oid, double lat, double lattitude, double longitude, String beneID) {
        this(mobileNo, oid, lat, lattitude, longitude);
        this.beneID = beneID;
    }

    /** The split of an amount into pieces. */
    public DMTParam(String mobileNo, double lat, double lattitude, double longitude, String amount, int oid) {
        this(mobileNo, oid, lat, lattitude, longitude);
        this.amount = amount;
    }

    /** One piece of a transfer: its OTP request, or the transfer or payout itself. */
    public DMTParam(String mobileNo, int oid, double lat, double lattitude, double longitude, String beneID,
                    String beneName, String accountNo, String ifsc, int bankID, String bank, String pin, String amountR,
                    String amount, String groupID, String otp, String reffID, String referenceID, String channel) {
        this(mobileNo, oid, lat, lattitude, longitude);
        this.beneID = beneID;
        this.beneName = beneName;
        this.accountNo = accountNo;
        this.ifsc = ifsc;
        this.bankID = bankID;
        this.bank = bank;
        this.pin = pin;
        this.amountR = amountR;
        this.amount = amount;
        this.groupID = groupID;
        this.otp = otp;
        this.reffID = reffID;
        this.referenceID = referenceID;
        this.channel = channel;
    }
}
