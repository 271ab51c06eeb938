package com.melvevia.murpayapp.Shopping.Activity;

import com.melvevia.murpayapp.Util.PlainScreenActivity;

/** The order-list screen of shopping; its own features are not part of this program (see PlainScreenActivity). */
public class OrderListActivity extends PlainScreenActivity {
}
