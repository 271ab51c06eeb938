package maha;

/**
 * One element of the BC status reply: the BC's id and approval status, which services are on
 * ("true"/"false") and with which banks the BC works.
 */
public class DashboardResponse {
    private String bcId;
    private String cashWithdrawFlag;
    private String cashDepositFlag;
    private String balanceInquiryFlag;
    private String miniStatementFlag;
    private String statusCode;
    private String status;
    private boolean defaultBank;
    private boolean iciciBank;
    private boolean kotakBank;

    public String getBcId() {
        return bcId;
    }

    public String getCashWithdrawFlag() {
        return cashWithdrawFlag;
    }

    public String getCashDepositFlag() {
        return cashDepositFlag;
    }

    public String getBalanceInquiryFlag() {
        return balanceInquiryFlag;
    }

    public String getMiniStatementFlag() {
        return miniStatementFlag;
    }

    public String getStatusCode() {
        return statusCode;
    }

    public String getStatus() {
        return status;
    }

    public boolean isDefaultBank() {
        return defaultBank;
    }

    public boolean isIciciBank() {
        return iciciBank;
    }

    public boolean isKotakBank() {
        return kotakBank;
    }
}
