/*
 * Shows the transaction details passed as string extras and builds the activity result from them
 * in onCreate. Setting the result there means the dashboard receives it however the screen is
 * closed. LINES fixes which extras are read, in what order, and under which label.
 */
package org.egram.aepslib.aeps;

import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import org.egram.aepslib.R;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * What the three receipt screens share: they show what they are sent and, when closed, answer the
 * screen that opened the AePS dashboard with RESULT_OK, the TransactionType and a "Response" JSON
 * array holding the receipt (the biometric PID block is not passed on).
 */
public class ReceiptScreen extends AppCompatActivity {
    /**
     * Each pair is an extra key and its display label. Some labels (Balance, STAN, Date) repeat
     * for different keys, and both lines show when both extras are present.
     */
    private static final String[][] LINES = {
            {"TxnStatus", "Status"}, {"Message", "Message"}, {"TxnAmount", "Amount"}, {"Balance", "Balance"},
            {"BalanceDetails", "Balance"}, {"bankName", "Bank"}, {"customerName", "Customer"},
            {"customerNo", "Customer no."}, {"customerAadharNo", "Aadhaar"}, {"edit_mobile_verify", "Mobile"},
            {"RRN", "RRN"}, {"StanNo", "STAN"}, {"Stan", "STAN"}, {"TerminalId", "Terminal"},
            {"AgentId", "Agent"}, {"IIN", "IIN"}, {"refId", "Reference"}, {"UIDAICode", "UIDAI code"},
            {"bankMessage", "Bank message"}, {"Remarks", "Remarks"}, {"dateTime", "Date"}, {"DateTime", "Date"},
            {"BCName", "BC"}, {"bcCode", "BC code"}, {"BCLocation", "BC location"}, {"bcMobile", "BC mobile"},
            {"bcEmail", "BC e-mail"}, {"StatusCode", "Status code"}, {"BankStatusCode", "Bank status code"}};

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.aeps_receipt);
        StringBuilder text = new StringBuilder();
        JSONObject receipt = new JSONObject();
        try {
            for (String[] line : LINES) {
                // Extras that are absent or not strings come back null and are left out of both
                // the text and the JSON.
                String value = getIntent().getStringExtra(line[0]);
                if (value != null) {
                    text.append(line[1]).append(": ").append(value).append('\n');
                    receipt.put(line[0], value);
                }
            }
        } catch (JSONException e) {
            // put fails only for a null key or a non-finite number, which these constant keys and
            // string values cannot give, so the checked exception is rethrown unchecked.
            throw new IllegalStateException(e);
        }
        ((TextView) findViewById(R.id.aeps_details)).setText(text.toString().trim());
        // Response is a one-element array, in that example [{"TxnStatus":"Success","RRN":"42"}].
        setResult(RESULT_OK, new Intent()
                .putExtra("TransactionType", getIntent().getStringExtra("TransactionType"))
                .putExtra("Response", new JSONArray().put(receipt).toString()));
        findViewById(R.id.aeps_done).setOnClickListener(v -> finish());
    }
}
