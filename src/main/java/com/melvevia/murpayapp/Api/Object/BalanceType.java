package com.melvevia.murpayapp.Api.Object;

/** One wallet as the balance list shows it: its label and balance. */
public class BalanceType {
    String name;
    double amount;

    public BalanceType(String name, double amount) {
        this.name = name;
        this.amount = amount;
    }

    public String getName() {
        return name;
    }

    public double getAmount() {
        return amount;
    }
}
