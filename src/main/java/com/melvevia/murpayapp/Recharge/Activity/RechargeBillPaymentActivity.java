package com.melvevia.murpayapp.Recharge.Activity;

import androidx.appcompat.app.AppCompatActivity;

/** The recharge and bill-payment screen; its own work is not part of this project yet. */
public class RechargeBillPaymentActivity extends AppCompatActivity {
}
