package com.selbetix.ubercms_bc_sdk;

import android.app.Activity;
import android.os.Bundle;

/** Navigation target: the screen after the confirmed Adani Gas payment (AdaniOtpScreen); its data is in Globals.cashDepositResponse. Opens with its title. */
public class CmsIciciTestScreen extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.cms_plain_screen);
    }
}
