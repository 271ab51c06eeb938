package com.selbetix.ubercms_bc_sdk;

import android.app.Activity;
import android.os.Bundle;

/** Navigation target: the screen after the Hero payment's OTP step (CmsHeroScreen); its data is in Globals.paymentReqModel and paymentResponse. Opens with its title. */
public class CmsOtpScreen extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.cms_plain_screen);
    }
}
