/*
 * Carries the server's status code and message plus one Data record for a mini-bank transaction.
 * Its fields have no setters, so they hold only what the parsed reply put there.
 */
package com.seldeto.emoneylib.Object;

import java.util.ArrayList;
import java.util.HashMap;

/** The server's answer to InitiateMiniBank, UpdateMiniBankStatus and AepsMiniBank; data is null on a refusal. */
public class IMiniBRes {
    /**
     * The reply's outcome; the body reaches the caller's ApiCallBack whatever its value, so
     * callers must check it themselves.
     */
    private int statuscode;
    private String msg;
    /**
     * Null when the server refuses, so check it before reading any Data getter.
     */
    private Data data;

    public int getStatuscode() {
        return statuscode;
    }

    public String getMsg() {
        return msg;
    }

    public Data getData() {
        return data;
    }

    /** One mini-bank transaction as the server records it. */
    public static class Data {
        /**
         * The transaction id from InitiateMiniBank's reply; UpdateMiniBankStatus later closes the
         * transaction under this id.
         */
        private String tid;
        /**
         * This transaction's own status, kept apart from the outer reply's statuscode.
         */
        private int statuscode;
        private String apiRequestID;
        private String bankName;
        private double amount;
        private String cardNumber;
        /**
         * The account balance the server reports after the transaction, as a double like amount.
         */
        private double balance;
        private String transactionTime;
        private String liveID;
        private String transactionID;
        /** An AePS mini statement's rows (date, txnType, amount, narration), newest first. */
        private ArrayList<HashMap<String, String>> miniStatement;

        public String getTid() {
            return tid;
        }

        public int getStatuscode() {
            return statuscode;
        }

        public String getApiRequestID() {
            return apiRequestID;
        }

        public String getBankName() {
            return bankName;
        }

        public double getAmount() {
            return amount;
        }

        public String getCardNumber() {
            return cardNumber;
        }

        public double getBalance() {
            return balance;
        }

        public String getTransactionTime() {
            return transactionTime;
        }

        public String getLiveID() {
            return liveID;
        }

        public String getTransactionID() {
            return transactionID;
        }

        public ArrayList<HashMap<String, String>> getMiniStatement() {
            return miniStatement;
        }
    }
}
