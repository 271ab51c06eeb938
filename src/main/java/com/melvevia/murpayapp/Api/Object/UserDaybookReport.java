package com.melvevia.murpayapp.Api.Object;

/** One service's line of the day book: amounts and counts by outcome, and the commissions earned. */
public class UserDaybookReport {
    String service;
    double successAmount, pendingAmount, failedAmount, commission, selfCommission;
    int successHits, pendingHits, failedHits, totalHits;

    public String getService() {
        return service;
    }

    public double getSuccessAmount() {
        return successAmount;
    }

    public double getPendingAmount() {
        return pendingAmount;
    }

    public double getFailedAmount() {
        return failedAmount;
    }

    /** The commission these transactions earned the retailer that made them. */
    public double getCommission() {
        return commission;
    }

    /** The share of the commission earned by the agent asking (a distributor or FOS above the retailer). */
    public double getSelfCommission() {
        return selfCommission;
    }

    public int getSuccessHits() {
        return successHits;
    }

    public int getPendingHits() {
        return pendingHits;
    }

    public int getFailedHits() {
        return failedHits;
    }

    public int getTotalHits() {
        return totalHits;
    }
}
