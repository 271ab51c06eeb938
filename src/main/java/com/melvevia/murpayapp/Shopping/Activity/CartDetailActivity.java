package com.melvevia.murpayapp.Shopping.Activity;

import com.melvevia.murpayapp.Util.PlainScreenActivity;

/** The cart screen of shopping; its own features are not part of this program (see PlainScreenActivity). */
public class CartDetailActivity extends PlainScreenActivity {
}
