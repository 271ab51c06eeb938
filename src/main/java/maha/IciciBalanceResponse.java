/*
 * Models the ICICI balance-inquiry reply: a top-level statusCode and message, plus a list of Data
 * entries with the bank-side details. No field has a setter, so every value, the list included, is
 * null until filled by reflection. Readers walk getData() and read each entry through its getters.
 */
package maha;

import java.util.List;

/**
 * Reply of the ICICI balance inquiry.
 */
public class IciciBalanceResponse {
    private String statusCode;
    private String message;
    /**
     * May be null or empty, so a caller must check both before reading an element such as the
     * first.
     */
    private List<Data> data;

    public String getStatusCode() {
        return statusCode;
    }

    public String getMessage() {
        return message;
    }

    public List<Data> getData() {
        return data;
    }

    /**
     * Static, so an entry can be created without an enclosing IciciBalanceResponse.
     */
    public static class Data {
        /**
         * Kept apart from the outer statusCode; both are plain strings, and neither is checked
         * here.
         */
        private String bankStatusCode;
        private String iin;
        private String stanNo;
        private String rrn;
        private String txnStatus;
        /**
         * The balance arrives as text; numeric use needs parsing and handling of null or malformed
         * values.
         */
        private String balance;
        private String custno;
        private String bcMobile;
        private String bcLocation;
        private String bcEmail;
        private String dateTime;
        private String bcName;
        private String bankMessage;
        private String terminalId;

        public String getBankStatusCode() {
            return bankStatusCode;
        }

        public String getIin() {
            return iin;
        }

        public String getStanNo() {
            return stanNo;
        }

        public String getRrn() {
            return rrn;
        }

        public String getTxnStatus() {
            return txnStatus;
        }

        public String getBalance() {
            return balance;
        }

        public String getCustno() {
            return custno;
        }

        public String getBcMobile() {
            return bcMobile;
        }

        public String getBcLocation() {
            return bcLocation;
        }

        public String getBcEmail() {
            return bcEmail;
        }

        public String getDateTime() {
            return dateTime;
        }

        public String getBcName() {
            return bcName;
        }

        public String getBankMessage() {
            return bankMessage;
        }

        public String getTerminalId() {
            return terminalId;
        }
    }
}
