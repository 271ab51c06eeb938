package com.selbetix.ubercms_bc_sdk;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.selbetix.ubercms_bc_sdk.utils.Utils;

/** Navigation target: the history screen. Opens with its title; CustomDialog closes it through closeError. */
public class HistoryScreen extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.cms_plain_screen);
    }

    /** Returns the error as the other screens do: TRANS_STATUS false and the message. */
    public void closeError(String message) {
        Intent intent = new Intent();
        intent.putExtra("TRANS_STATUS", false);
        intent.putExtra("MESSAGE", message);
        setResult(Utils.isValidString(message) ? RESULT_OK : RESULT_CANCELED, intent);
        finish();
    }
}
