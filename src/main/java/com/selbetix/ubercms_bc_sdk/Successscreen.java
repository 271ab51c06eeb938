/*
 * Shows the result of the payment held in Globals and hands it back to the activity that started
 * this screen. onCreate copies Globals.paymentResponse into Globals.confirmresponse, and showData
 * then reads only confirmresponse to choose the success or failure text, icon and sound. Playing a
 * sound needs notification policy access; without it, play opens the system settings screen and
 * onActivityResult replays the sound on return. The print button calls close, which puts the
 * status, message, transaction id and timestamp into a result Intent and finishes.
 */
package com.selbetix.ubercms_bc_sdk;

import android.app.Activity;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.provider.Settings;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.selbetix.ubercms_bc_sdk.cmsdata.PaymentResponse;
import com.selbetix.ubercms_bc_sdk.cmsdata.PaymentResponseModel;
import com.selbetix.ubercms_bc_sdk.utils.Globals;
import com.selbetix.ubercms_bc_sdk.utils.Utils;

public class Successscreen extends Activity {
    /**
     * Request code shared by play and onActivityResult, so only the return from the notification
     * policy settings screen triggers a replay.
     */
    public static final int DND_REQUEST = 1;
    private Context context;
    private LinearLayout mainLayout;
    private TextView statusTv;
    private ImageView statusIv;
    private TextView headingTv;
    private TextView balanceTv,transIdTv;
    private TextView balanceETv;
    private LinearLayout miniStatementLayout;
    private ListView miniStatementLv;
    private Button printBtn;
    private long status;
    /**
     * audioId keeps the last chosen sound so onActivityResult can play it again after access is
     * granted.
     */
    private int audioId, type;
    /**
     * Starts true, but showData overwrites it whenever a confirm response exists.
     */
    private boolean isSuccess = true;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.success_screen);

        context = this;

        mainLayout = (LinearLayout) findViewById(R.id.layout_main);
        statusTv = (TextView) findViewById(R.id.tv_status_msg);
        printBtn = (Button) findViewById(R.id.btn_print_receipt);
        printBtn.setOnClickListener(listener);
        statusIv = (ImageView) findViewById(R.id.iv_status);
        // Must run before showData, which reads only confirmresponse; the print button still sends
        // Globals.paymentResponse to close.
        Globals.confirmresponse = Globals.paymentResponse;
        showData();
    }

    private View.OnClickListener listener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            if (v.getId() == R.id.btn_print_receipt) {
                close(Globals.paymentResponse);
            }
        }
    };

    private void showData() {

        // With no response, nothing is shown or played and the button keeps its layout visibility.
        if (Globals.confirmresponse != null) {
            mainLayout.setVisibility(View.VISIBLE);

            if (Globals.confirmresponse != null) {
                status = Globals.confirmresponse.getStatusCode();
                // Only status code 10000 counts as success; any other code shows the response's
                // own message with the beep sound.
                if (status == 10000) {
                    isSuccess = true;
                } else {
                    isSuccess = false;
                }
            }
            if (isSuccess) {
                statusTv.setText(getString(R.string.success));
                statusIv.setImageResource(R.drawable.right_icon);
                audioId = R.raw.msgs;
                play(audioId);
                printBtn.setVisibility(View.VISIBLE);
            }else {
                statusTv.setText(Globals.confirmresponse.getMessage());
                audioId = R.raw.beep;
                play(audioId);
                // The print button is shown in both branches, so close can also be reached after a
                // failure.
                printBtn.setVisibility(View.VISIBLE);
            }
        }
    }

    private void play(int audioId) {
        try {
            NotificationManager notificationManager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);

            // Without policy access the sound is not played here; the user is sent to settings and
            // onActivityResult retries.
            if (notificationManager.isNotificationPolicyAccessGranted()) {
                Utils.playAudioList(context, audioId);
            } else {
                try {
                    // Open Do Not Disturb Access Settings
                    startActivityForResult(new Intent(Settings.ACTION_NOTIFICATION_POLICY_ACCESS_SETTINGS), DND_REQUEST);
                } catch (Exception ex) {
                    Utils.logE(ex.toString());
                }
            }
        } catch (Exception ex) {
            // Failures while getting the service or playing are logged and swallowed so the screen
            // is still shown.
            Utils.logE(ex.toString());
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // The sound is replayed only for the request started from play(), and only when
        // notification policy access has been granted.
        if (requestCode == DND_REQUEST) {
            if (((NotificationManager) getSystemService(NOTIFICATION_SERVICE)).isNotificationPolicyAccessGranted()) {
                play(audioId);
            }
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Builds the result Intent for the caller: TRANS_STATUS and MESSAGE always, TXN_ID and
     * TRANS_TIMESTAMP only when present.
     */
    public void close(PaymentResponse response) {

        Utils.logD("close : " + response.toString());

        String message = response.getMessage();

        Toast.makeText(context, "message :" + message, Toast.LENGTH_SHORT).show();

        Intent intent = new Intent();
        intent.putExtra("TRANS_STATUS", response.isStatus());
        Utils.logD("TRANS_STATUS : true");
        intent.putExtra("MESSAGE", message);
        Utils.logD("MESSAGE : " + message);

        PaymentResponseModel paymentResponseModel = response.getData();

        // When the response carries no data, the caller gets only the status and message extras.
        if (paymentResponseModel != null) {
            String txnId = paymentResponseModel.getMerchantTxnId();

            // Empty or rejected values are left out, so the caller must treat TXN_ID and
            // TRANS_TIMESTAMP as optional.
            if (Utils.isValidString(txnId)) {
                intent.putExtra("TXN_ID", txnId);
                Utils.logD("TX_ID : " + txnId);
            }

            String timeStamp = paymentResponseModel.getTransactionTimestamp();

            if (Utils.isValidString(timeStamp)) {
                intent.putExtra("TRANS_TIMESTAMP", timeStamp);
                Utils.logD("TRANS_TIMESTAMP : " + timeStamp);
            }
        }

        if (response != null) {
            Utils.logD("Result ok");
            // The caller receives RESULT_OK with the extras once finish() returns control to it.
            setResult(RESULT_OK, intent);
        } else {
            Utils.logD("Result cancelled");
            setResult(RESULT_CANCELED, intent);
        }
        finish();
    }
}
