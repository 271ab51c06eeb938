package com.melvevia.murpayapp.MicroAtm.Activity;

import com.melvevia.murpayapp.Util.PlainScreenActivity;

/** A screen the dashboard opens; its own features are not part of this program (see PlainScreenActivity). */
public class PaySprintMATMActivity extends PlainScreenActivity {
}
