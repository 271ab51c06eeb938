/*
 * Stand-in for the FingPay micro-ATM SDK's transaction screen, which drives a card reader (a
 * device this project does not have). It answers at once from the request: the transaction TYPE
 * asked for, approved when the merchant login and transaction id are there and, for a withdrawal
 * (2) or deposit (3), the amount is above 0; with the reply extras the caller reads.
 */
package com.fingpay.microatmsdk;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

public class MicroAtmLoginScreen extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent request = getIntent();
        int type = request.getIntExtra("TYPE", 0);
        String txnId = request.getStringExtra("TXN_ID");
        String message = "Transaction successful";
        if (isEmpty(request.getStringExtra("MERCHANT_USERID")) || isEmpty(request.getStringExtra("MERCHANT_PASSWORD"))) {
            message = "Merchant login failed";
        } else if (isEmpty(txnId)) {
            message = "Transaction id missing";
        } else if ((type == 2 || type == 3) && !positive(request.getStringExtra("AMOUNT"))) {
            message = "Invalid amount";
        }
        boolean approved = message.equals("Transaction successful");
        Intent reply = new Intent()
                .putExtra("TRANS_STATUS", approved)
                .putExtra("MESSAGE", message)
                .putExtra("TYPE", type)
                .putExtra("TRANS_AMOUNT", approved ? request.getStringExtra("AMOUNT") : "0")
                .putExtra("RRN", approved ? String.format("%012d", Math.abs(txnId.hashCode())) : "")
                .putExtra("CARD_NAME", "XXXXXXXXXXXX0000")
                .putExtra("BANK_NAME", "Stand-in Bank");
        setResult(RESULT_OK, reply);
        finish();
    }

    private static boolean isEmpty(String value) {
        return value == null || value.isEmpty();
    }

    private static boolean positive(String amount) {
        try {
            return Double.parseDouble(amount) > 0;
        } catch (NumberFormatException | NullPointerException e) {
            return false;
        }
    }
}
