/*
 * Stand-in for the FingPay micro-ATM SDK's history screen (the SDK is not in this project): a
 * plain screen naming the merchant whose history it would list.
 */
package com.fingpay.microatmsdk;

import android.app.Activity;
import android.os.Bundle;
import android.widget.TextView;

public class MATMHistoryScreen extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        TextView text = new TextView(this);
        text.setText("Micro ATM history of merchant " + getIntent().getStringExtra("MERCHANT_USERID"));
        setContentView(text);
    }
}
