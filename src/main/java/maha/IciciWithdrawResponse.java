/*
 * Models the ICICI cash-withdrawal reply: a top-level statusCode and message, plus a list of Data
 * entries with the details of the transaction. No field has a setter, so each value is null until
 * filled by reflection, and readers go through getData() and the entry getters.
 */
package maha;

import java.util.List;

/**
 * Reply of the ICICI cash withdrawal.
 */
public class IciciWithdrawResponse {
    private String statusCode;
    private String message;
    /**
     * May be null or empty; check both before taking an element.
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
     * Static, so entries need no enclosing IciciWithdrawResponse instance.
     */
    public static class Data {
        /**
         * Separate from the outer statusCode; this class compares neither.
         */
        private String bankStatusCode;
        private String dateTime;
        private String terminalId;
        private String rrn;
        private String stan;
        private String txnStatus;
        /**
         * The withdrawn amount is a string; parse it before any comparison with AppConfig's
         * integer limits.
         */
        private String txnAmount;
        private String bcName;
        private String bcLocation;
        private String custno;
        private String bcMobile;
        private String bcEmail;
        private String bankMessage;
        /**
         * Kept unparsed; any structure inside is left to the reader.
         */
        private String balanceDetails;

        public String getBankStatusCode() {
            return bankStatusCode;
        }

        public String getDateTime() {
            return dateTime;
        }

        public String getTerminalId() {
            return terminalId;
        }

        public String getRrn() {
            return rrn;
        }

        public String getStan() {
            return stan;
        }

        public String getTxnStatus() {
            return txnStatus;
        }

        public String getTxnAmount() {
            return txnAmount;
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

        public String getBankMessage() {
            return bankMessage;
        }

        public String getBalanceDetails() {
            return balanceDetails;
        }
    }
}
