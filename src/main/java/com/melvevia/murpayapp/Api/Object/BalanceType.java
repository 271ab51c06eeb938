package com.melvevia.murpayapp.Api.Object;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * One wallet as the balance list shows it: its label and balance. Parcelable, as the dashboard hands
 * its wallet list to the move-to-wallet screen.
 */
public class BalanceType implements Parcelable {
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

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(name);
        dest.writeDouble(amount);
    }

    public static final Creator<BalanceType> CREATOR = new Creator<BalanceType>() {
        @Override
        public BalanceType createFromParcel(Parcel in) {
            return new BalanceType(in.readString(), in.readDouble());
        }

        @Override
        public BalanceType[] newArray(int size) {
            return new BalanceType[size];
        }
    };
}
