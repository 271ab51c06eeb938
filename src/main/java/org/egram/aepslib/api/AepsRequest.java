package org.egram.aepslib.api;

/**
 * Body of every AePS request; each path reads the fields it needs, unset ones are left out.
 */
public class AepsRequest {
    public String bcId, userId, secretKey;
    public String requestData, requestKey;
    public Boolean retry;
    public String mobile, otp, customerName;
    public String aadhaar, bankName, iin, amount, pidData;
    public String fromDate, toDate, status;
}
