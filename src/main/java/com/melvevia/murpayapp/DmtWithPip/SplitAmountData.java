package com.melvevia.murpayapp.DmtWithPip;

/** One piece of a transfer and how its send went: 0 not sent yet, 1 pending, 2 processed. */
public class SplitAmountData {
    String amount;
    int status;

    public SplitAmountData(String amount) {
        this.amount = amount;
    }

    public String getAmount() {
        return amount;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }
}
