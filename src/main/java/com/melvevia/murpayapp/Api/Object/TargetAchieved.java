package com.melvevia.murpayapp.Api.Object;

/** A sales target: the target, what was sold towards it so far, and today's sale. */
public class TargetAchieved {
    double target, targetTillDate, todaySale;

    public double getTarget() {
        return target;
    }

    public double getTargetTillDate() {
        return targetTillDate;
    }

    public double getTodaySale() {
        return todaySale;
    }
}
