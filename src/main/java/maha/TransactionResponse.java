/*
 * Holds one element of the default bank's balance-inquiry reply as strings. There is no
 * constructor or setter, so each field is null until something fills it by reflection, and readers
 * use the getters below.
 */
package maha;

/**
 * One element of the default bank's balance-inquiry reply.
 */
public class TransactionResponse {
    private String statusCode;
    private String message;
    /**
     * Spelled stanNo here, while CashWithdrawResponse uses stan; code shared between the two
     * replies must call the right getter.
     */
    private String stanNo;
    private String rrn;
    private String bcName;
    private String bcLocation;
    private String customerNo;
    private String bcMobile;
    private String bcEmail;
    private String dateTime;
    private String bankMessage;
    private String uidaiCode;
    /**
     * The balance is text; numeric use needs parsing and a plan for null.
     */
    private String balance;
    private String txnStatus;

    public String getStatusCode() {
        return statusCode;
    }

    public String getMessage() {
        return message;
    }

    public String getStanNo() {
        return stanNo;
    }

    public String getRrn() {
        return rrn;
    }

    public String getBcName() {
        return bcName;
    }

    public String getBcLocation() {
        return bcLocation;
    }

    public String getCustomerNo() {
        return customerNo;
    }

    public String getBcMobile() {
        return bcMobile;
    }

    public String getBcEmail() {
        return bcEmail;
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

    public String getBalance() {
        return balance;
    }

    public String getTxnStatus() {
        return txnStatus;
    }
}
