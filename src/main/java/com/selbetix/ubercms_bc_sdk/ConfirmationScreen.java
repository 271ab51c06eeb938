package com.selbetix.ubercms_bc_sdk;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import com.selbetix.ubercms_bc_sdk.utils.Utils;

/** The screen a payment push's notification opens: shows its extras msg and ref. CustomDialog closes it through closeError. */
public class ConfirmationScreen extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.cms_confirmation_screen);
        ((TextView) findViewById(R.id.tv_msg)).setText(getIntent().getStringExtra("msg"));
        ((TextView) findViewById(R.id.tv_ref)).setText(getIntent().getStringExtra("ref"));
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
