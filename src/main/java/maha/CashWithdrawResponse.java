/*
 * Holds one element of the default bank's cash-withdrawal reply as strings. The class has no
 * constructor or setters, so each field stays null until something fills it by reflection. Readers
 * get the values only through the getters below.
 */
package maha;

/**
 * One element of the default bank's cash-withdrawal reply.
 */
public class CashWithdrawResponse {
    private String statusCode;
    private String message;
    private String dateTime;
    private String terminalId;
    private String agentId;
    private String rrn;
    private String stan;
    private String txnStatus;
    /**
     * The amount is text, like every field here, so arithmetic on it needs parsing and a plan for
     * null or non-numeric values.
     */
    private String amount;
    private String bcName;
    private String bcLocation;
    private String customerNo;
    private String bcMobile;
    private String bcEmail;
    /**
     * Both bankMessage and the top-level message are kept, and nothing here chooses between them.
     */
    private String bankMessage;
    private String uidaiCode;
    /**
     * Kept as one unparsed string; its layout is not interpreted in this class.
     */
    private String balanceDetails;

    public String getStatusCode() {
        return statusCode;
    }

    public String getMessage() {
        return message;
    }

    public String getDateTime() {
        return dateTime;
    }

    public String getTerminalId() {
        return terminalId;
    }

    public String getAgentId() {
        return agentId;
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

    public String getAmount() {
        return amount;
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

    public String getBankMessage() {
        return bankMessage;
    }

    public String getUidaiCode() {
        return uidaiCode;
    }

    public String getBalanceDetails() {
        return balanceDetails;
    }
}
