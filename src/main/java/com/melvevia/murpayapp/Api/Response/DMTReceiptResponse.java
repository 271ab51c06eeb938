/*
 * Repeats BasicResponse's status fields without extending it and holds the receipt as a list of
 * pieces, each with its own transaction id, status, amount and charge. The class holds no total,
 * so one has to be summed from the pieces; for example, pieces of 5000 and 2000 give 7000.
 */
package com.melvevia.murpayapp.Api.Response;

import java.util.List;

/** The receipt of one transfer: its beneficiary and each piece sent. */
public class DMTReceiptResponse {
    int statuscode;
    String msg;
    boolean isVersionValid;
    List<Piece> data;

    public int getStatuscode() {
        return statuscode;
    }

    public String getMsg() {
        return msg;
    }

    public boolean isVersionValid() {
        return isVersionValid;
    }

    public List<Piece> getData() {
        return data;
    }

    public static class Piece {
        /**
         * beneName, accountNo and bank are repeated on every piece rather than held once on the
         * receipt.
         */
        String transactionID, beneName, accountNo, bank, channel, status;
        double amount, charge;

        public String getTransactionID() {
            return transactionID;
        }

        public String getBeneName() {
            return beneName;
        }

        public String getAccountNo() {
            return accountNo;
        }

        public String getBank() {
            return bank;
        }

        public String getChannel() {
            return channel;
        }

        public String getStatus() {
            return status;
        }

        public double getAmount() {
            return amount;
        }

        public double getCharge() {
            return charge;
        }
    }
}
