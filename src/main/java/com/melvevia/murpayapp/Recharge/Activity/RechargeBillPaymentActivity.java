package com.melvevia.murpayapp.Recharge.Activity;

import com.melvevia.murpayapp.Util.PlainScreenActivity;

/** The recharge and bill-payment screen; its own features are not part of this program (see PlainScreenActivity). */
public class RechargeBillPaymentActivity extends PlainScreenActivity {
}
