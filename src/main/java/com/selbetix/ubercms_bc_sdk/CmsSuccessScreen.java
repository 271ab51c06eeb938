package com.selbetix.ubercms_bc_sdk;

import android.app.Activity;
import android.os.Bundle;

/** Navigation target: the screen after the confirmed QR collection (the agent screens); extras mobile and postmodel. Opens with its title. */
public class CmsSuccessScreen extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.cms_plain_screen);
    }
}
