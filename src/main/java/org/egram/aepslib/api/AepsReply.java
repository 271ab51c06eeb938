package org.egram.aepslib.api;

import java.util.List;

/**
 * Reply of the OTP and report paths; data holds the report's rows.
 */
public class AepsReply {
    public String statusCode, message;
    public List<Row> data;

    public static class Row {
        public String dateTime, type, bankName, aadhaar, amount, rrn, status;

        @Override
        public String toString() {
            return dateTime + "  " + type + "  ₹" + amount + "  " + status + "\n" + bankName + "  " + aadhaar + "  RRN " + rrn;
        }
    }
}
