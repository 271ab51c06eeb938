/*
 * Models the Kotak balance-inquiry reply: a top-level statusCode and message, plus a list of Data
 * entries. Besides the bank-side fields, each entry carries customer fields and a refId. The class
 * has no setters, so every value is null until filled by reflection, and readers go through
 * getData() and each entry's getters.
 */
package maha;

import java.util.List;

/**
 * Reply of the Kotak balance inquiry.
 */
public class KotakBalanceResponse {
    private String statusCode;
    private String message;
    /**
     * May be null or empty, so a caller must check both before reading the first entry.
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
     * Static, so an entry can be built without an enclosing KotakBalanceResponse. It holds
     * eighteen string fields, each with a plain getter.
     */
    public static class Data {
        /**
         * Distinct from the outer statusCode; both are strings, and nothing here compares them.
         */
        private String bankStatusCode;
        private String iin;
        private String stanNo;
        private String rrn;
        private String terminalId;
        /**
         * Text rather than a number; parse it before any arithmetic, and allow for null.
         */
        private String balance;
        private String bcName;
        private String bcLocation;
        private String custno;
        private String bcMobile;
        private String bcEmail;
        private String txnStatus;
        private String dateTime;
        private String bankMessage;
        /**
         * Carried as given; this class attaches no meaning to its value.
         */
        private String uidaiCode;
        private String customerAadharNo;
        private String customerName;
        /**
         * A string like the rest; it is returned unchanged by getRefId.
         */
        private String refId;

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

        public String getTerminalId() {
            return terminalId;
        }

        public String getBalance() {
            return balance;
        }

        public String getBcName() {
            return bcName;
        }

        public String getBcLocation() {
            return bcLocation;
        }

        public String getCustno() {
            return custno;
        }

        public String getBcMobile() {
            return bcMobile;
        }

        public String getBcEmail() {
            return bcEmail;
        }

        public String getTxnStatus() {
            return txnStatus;
        }

        public String getDateTime() {
            return dateTime;
        }

        public String getBankMessage() {
            return bankMessage;
        }

        public String getUidaiCode() {
            return uidaiCode;
        }

        public String getCustomerAadharNo() {
            return customerAadharNo;
        }

        public String getCustomerName() {
            return customerName;
        }

        public String getRefId() {
            return refId;
        }
    }
}
