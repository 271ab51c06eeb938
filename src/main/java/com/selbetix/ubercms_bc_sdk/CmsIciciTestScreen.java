/*
 * Reads the shared Globals.cashDepositResponse once in onCreate and shows its message, plus a tick
 * icon on success. It returns the result to the caller through setResult when the print-receipt
 * button is tapped. The response must be set before this screen starts.
 */
package com.selbetix.ubercms_bc_sdk;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.ImageView;
import android.widget.TextView;

import com.selbetix.ubercms_bc_sdk.data.CashDepositResponse;
import com.selbetix.ubercms_bc_sdk.utils.Globals;
import com.selbetix.ubercms_bc_sdk.utils.Utils;

/** The screen after the confirmed Adani Gas payment (AdaniOtpScreen): shows Globals.cashDepositResponse and answers the host. */
public class CmsIciciTestScreen extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.success_screen);
        CashDepositResponse response = Globals.cashDepositResponse;
        ((TextView) findViewById(R.id.tv_status_msg)).setText(response.getMessage());
        // On failure the layout's default image stays.
        if (response.isStatus()) {
            ((ImageView) findViewById(R.id.iv_status)).setImageResource(R.drawable.right_icon);
        }
        // The response captured here is the one returned, even if Globals changes afterwards.
        findViewById(R.id.btn_print_receipt).setOnClickListener(v -> close(response));
    }

    /** As Successscreen.close: TRANS_STATUS and MESSAGE, and TXN_ID where the response has one. */
    private void close(CashDepositResponse response) {
        Intent intent = new Intent();
        intent.putExtra("TRANS_STATUS", response.isStatus());
        intent.putExtra("MESSAGE", response.getMessage());
        if (response.getData() != null && Utils.isValidString(response.getData().getMerchantTxnId())) {
            intent.putExtra("TXN_ID", response.getData().getMerchantTxnId());
        }
        // RESULT_OK is sent even when TRANS_STATUS is false, so the host must read that extra for
        // the outcome.
        setResult(RESULT_OK, intent);
        finish();
    }
}
