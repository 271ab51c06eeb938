package com.melvevia.murpayapp.Shopping.Activity;

import com.melvevia.murpayapp.Util.PlainScreenActivity;

/** The delivery-address screen of shopping; its own features are not part of this program (see PlainScreenActivity). */
public class AddressListActivity extends PlainScreenActivity {
}
