package maha;

/**
 * Settings of the AePS screens: the BC id of the last status check, the withdrawal limits, and
 * the address of the AePS server (set by the host before the dashboard opens; the tests'
 * StandIn.server() points it at the stand-in server).
 */
public final class AppConfig {
    private static final AppConfig INSTANCE = new AppConfig();

    public String baseUrl = "https://aeps.paymentsite.example/";
    private String bcId = "";
    private final int minAmount = 100;
    private final int maxAmount = 10000;

    private AppConfig() {
    }

    public static AppConfig getInstance() {
        return INSTANCE;
    }

    public String getBcId() {
        return bcId;
    }

    public void setBcId(String bcId) {
        this.bcId = bcId;
    }

    /** Limits of the default bank's withdrawal. */
    public int getMinAmount() {
        return minAmount;
    }

    public int getMaxAmount() {
        return maxAmount;
    }

    /** Limits of the ICICI and Kotak withdrawals. */
    public int getMinWithdrawAmount() {
        return minAmount;
    }

    public int getMaxWithdrawAmount() {
        return maxAmount;
    }
}
