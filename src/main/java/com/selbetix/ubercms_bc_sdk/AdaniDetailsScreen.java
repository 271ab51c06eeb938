/*
 * Shows the looked-up bill and collects depositor details for the payment, then requests a payment
 * OTP. onCreate reads the amount and coordinates from the intent, and setData copies fields from
 * Globals.adaniGasBillDetailsResponse into the views, so that object must be filled before this
 * screen opens. The pay button validates the name, mobile number and amount, and then opens
 * CustomPopUp to confirm. Confirming builds an AdaniGasPaymentRequestData and runs QrPostTask,
 * which posts it and stores a successful reply in Globals.adaniPaymentOtpResponse. onPostExecute
 * then either shows the error in Globals.lastErrMsg or opens AdaniOtpScreen.
 */
package com.selbetix.ubercms_bc_sdk;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.google.gson.Gson;
import com.selbetix.ubercms_bc_sdk.cmsdata.AdaniPaymentOtpResponse;
import com.selbetix.ubercms_bc_sdk.cmsdata.AdaniPaymentOtpResponseModel;
import com.selbetix.ubercms_bc_sdk.custom.CustomDialogRnfi;
import com.selbetix.ubercms_bc_sdk.data.AdaniGasPaymentRequestData;
import com.selbetix.ubercms_bc_sdk.data.FingPayUtils;
import com.selbetix.ubercms_bc_sdk.datacache.DataSource;
import com.selbetix.ubercms_bc_sdk.utils.Globals;
import com.selbetix.ubercms_bc_sdk.utils.HttpRequest;
import com.selbetix.ubercms_bc_sdk.utils.Utils;

import java.io.InputStream;

public class AdaniDetailsScreen extends Activity {

    private Context context;
    private TextView tv1, tv2,tv3,tv4,tv5,tv6,tv7,tv8,tv9,tv10,tv11,tv12,tv13,tv14,tv15;
    /**
     * Optional amount from the intent; when it is present, the amount field is locked.
     */
    private String amount;
    private Button payBtn;
    private CustomDialogRnfi errDlg;
    private boolean isLogout;
    private DataSource dataSource;
    private EditText nameEt,numEt,amountEt;
    private Double latitude, longitude;
    private Gson gson = new Gson();


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.details_adani_screen);
        context = this;
        dataSource = new DataSource(context);

        Intent jintent = getIntent();
        if(jintent != null){
            amount = jintent.getStringExtra("AMOUNT");
            latitude = jintent.getDoubleExtra("LATITUDE",0.0);
            longitude = jintent.getDoubleExtra("LONGITUDE",0.0);
        }


        tv3 = (TextView) findViewById(R.id.tv_email_id);
        tv4 = (TextView) findViewById(R.id.tv_bill_num);
        tv5 = (TextView) findViewById(R.id.tv_bill_date);
        tv6 = (TextView) findViewById(R.id.tv_due_date);
        tv8 = (TextView) findViewById(R.id.tv_coa);
        tv9 = (TextView) findViewById(R.id.tv_partner_type);
        tv10 = (TextView) findViewById(R.id.tv_message_flag);
        tv11 = (TextView) findViewById(R.id.tv_message);
        tv12 = (TextView) findViewById(R.id.tv_time_diff);
        tv13 = (TextView) findViewById(R.id.tv_fpid);
        tv14 = (TextView) findViewById(R.id.tv_customer_id);
        tv15 = (TextView) findViewById(R.id.tv_cust_name);

        nameEt = (EditText) findViewById(R.id.et_name);
        numEt = (EditText) findViewById(R.id.et_num);
        amountEt = (EditText) findViewById(R.id.et_amount);

        payBtn = (Button) findViewById(R.id.btn_pay);
        payBtn.setOnClickListener(listener);

        // The field is locked with reduced alpha only when an amount was passed in; otherwise the
        // user enters the amount.
        if(Utils.isValidString(amount)){
            amountEt.setText(amount);
            amountEt.setEnabled(false);
            amountEt.setAlpha(0.5f);
        }
        else{
            amountEt.setEnabled(true);
            amountEt.setAlpha(1.0f);
        }

        // setData runs after the lock above, so a valid bill amount replaces the intent amount in
        // the field text, while the enabled state stays as it was set here.
        setData();
    }

    /**
     * Each view is set only when its value passes Utils.isValidString, so an invalid value leaves
     * the view's text untouched, except for the customer name.
     */
    private void setData() {
        String data;
        data = Globals.adaniGasBillDetailsResponse.getEmail_ID();
        if(Utils.isValidString(data)){
            tv3.setText(data);
        }
        data = Globals.adaniGasBillDetailsResponse.getBill_No();
        if(Utils.isValidString(data)){
            tv4.setText(data);
        }
        data = Globals.adaniGasBillDetailsResponse.getBill_Date();
        if(Utils.isValidString(data)){
            tv5.setText(data);
        }
        data = Globals.adaniGasBillDetailsResponse.getDue_Date();
        if(Utils.isValidString(data)){
            tv6.setText(data);
        }
        data = Globals.adaniGasBillDetailsResponse.getAmount();
        if(Utils.isValidString(data)){
            amountEt.setText(data);
        }
        data = Globals.adaniGasBillDetailsResponse.getCurrent_Outstanding_Amount();
        if(Utils.isValidString(data)){
            tv8.setText(data);
        }
        data = Globals.adaniGasBillDetailsResponse.getPartner_Type();
        if(Utils.isValidString(data)){
            tv9.setText(data);
        }
        data = Globals.adaniGasBillDetailsResponse.getMsg_Flag();
        if(Utils.isValidString(data)){
            tv10.setText(data);
        }
        data = Globals.adaniGasBillDetailsResponse.getMessage();
        if(Utils.isValidString(data)){
            tv11.setText(data);
        }
        data = Globals.adaniGasBillDetailsResponse.getTime_diff();
        if(Utils.isValidString(data)){
            tv12.setText(data);
        }
        // String.valueOf turns the id into text so that the same validity check can be applied to
        // it.
        data = String.valueOf(Globals.adaniGasBillDetailsResponse.getFpPkId());
        if(Utils.isValidString(data)){
            tv13.setText(data);
        }
        data = Globals.adaniGasBillDetailsResponse.getCustomerId();
        if(Utils.isValidString(data)){
            tv14.setText(data);
        }
        data = Globals.adaniGasBillDetailsResponse.getName();
        Utils.logD("cust name :"+data);
        if(Utils.isValidString(data)){
            tv15.setText(data);
        }
        else{
            tv15.setText("");
        }
    }

    private View.OnClickListener listener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            if (view.getId() == R.id.btn_pay) {
                String name = nameEt.getText().toString().trim();
                String num = numEt.getText().toString().trim();
                String amt = amountEt.getText().toString().trim();
                if (Utils.isValidString(name)) {
                    // The mobile number is checked only for being exactly 10 characters long after
                    // trimming.
                    if (Utils.isValidString(num) && num.length() == 10) {
                        // Only the exact strings "0" and "." are rejected here; any other
                        // non-empty text is sent as typed.
                        if (Utils.isValidString(amt) && !amt.equalsIgnoreCase("0") && !amt.equalsIgnoreCase(".")) {
                            // Nothing is sent yet; the request is built only after the user
                            // confirms in the popup.
                            showPopup("Are you sure you want to proceed");
                        } else {
                            Utils.showSimpleAlert(AdaniDetailsScreen.this, getString(R.string.valid_amount));
                        }
                    } else {
                        Utils.showSimpleAlert(AdaniDetailsScreen.this, getString(R.string.valid_mobile));
                    }
                } else {
                    Utils.showSimpleAlert(AdaniDetailsScreen.this, getString(R.string.valid_name));
                }
            }
        }
    };


    private void goNext() {
        Utils.logD("gonext");
        Intent goIntent = new Intent(context,AdaniOtpScreen.class);
        // FORWARD_RESULT passes this screen's result target on to the OTP screen, and finish()
        // removes this screen from the back stack.
        goIntent.addFlags(Intent.FLAG_ACTIVITY_FORWARD_RESULT);
        goIntent.putExtra("LATITUDE",latitude);
        goIntent.putExtra("LONGITUDE",longitude);
        startActivity(goIntent);
        finish();
    }

    private void showPopup(String msg){
        try {
            // Showing a dialog while the activity is finishing is skipped; any exception from
            // creating or showing the dialog is only logged.
            if (!isFinishing()) {
                CustomPopUp customPopUp = new CustomPopUp(msg);
                customPopUp.show();
                customPopUp.setCancelable(false);
            }
        } catch (Exception ex) {
            Utils.logE(ex.toString());
        }
    }

    /**
     * Yes/no confirmation dialog tied to this activity; its yes handler reads the activity's
     * fields and starts the payment task.
     */
    public class CustomPopUp extends Dialog {

        private Button yesBtn, noBtn,okBtn;
        private String msg;
        private TextView messageTv;

        public CustomPopUp(String msg) {
            super(AdaniDetailsScreen.this, R.style.CustomAlertDialog);
            this.msg = msg;
        }

        @Override
        protected void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            requestWindowFeature(Window.FEATURE_NO_TITLE);
            setContentView(R.layout.custom_popup);

            messageTv = (TextView) findViewById(R.id.tv_message);
            // The text shown is fixed here, whatever message was passed to the constructor.
            messageTv .setText("Are you sure you want to proceed?");
            yesBtn = (Button) findViewById(R.id.btn_yes);
            yesBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The dialog is dismissed before the task starts, so the task's progress
                    // dialog is not covered by the popup.
                    dismiss();
                    try {
                        AdaniGasPaymentRequestData requestDetails = new AdaniGasPaymentRequestData();
                        // The fields are read again at confirmation time rather than reused from
                        // the earlier validation.
                        String amt = amountEt.getText().toString().trim();
                        String num = numEt.getText().toString().trim();
                        String name = nameEt.getText().toString().trim();
                        requestDetails.setAmount(amt);
                        requestDetails.setDepositorMobileNumber(num);
                        requestDetails.setDepositorName(name);
                        // The bill's fpPkId from the lookup ties this payment to the bill shown on
                        // screen.
                        requestDetails.setFpPkId(Globals.adaniGasBillDetailsResponse.getFpPkId());
                        requestDetails.setLatitude(latitude);
                        requestDetails.setLongitude(longitude);
                        new QrPostTask().execute(requestDetails);
                    }
                    catch (Throwable e){
                        e.printStackTrace();
                    }
                }
            });
            noBtn = (Button) findViewById(R.id.btn_no);
            noBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    dismiss();
                }
            });

        }
    }

    /**
     * Returns true only when no error text is pending. Otherwise it shows a non-cancelable dialog,
     * clears the text and returns false.
     */
    private boolean showErrorDialog() {
        boolean isError = true;
        if (Globals.lastErrMsg != null && Globals.lastErrMsg.length() > 0) {
            // The logout flag is reset once it is used, so it affects only the dialog for the
            // response that set it.
            if(isLogout){
                isLogout = false;
                errDlg = new CustomDialogRnfi(this, Globals.lastErrMsg, false,true);
            }
            else{
                errDlg = new CustomDialogRnfi(this, Globals.lastErrMsg, false,false);
            }
            errDlg.setTitle(getString(R.string.alert_dialog_title));
            errDlg.setCancelable(false);
            Globals.lastErrMsg = "";
            Utils.dismissProgressDialog();
            errDlg.show();
            isError = false;
        }
        return isError;
    }

    /**
     * Posts the payment request to the OTP URL in the background and reports the outcome only
     * through Globals.
     */
    class QrPostTask extends AsyncTask<AdaniGasPaymentRequestData, Object, String> {
        @Override
        protected void onPreExecute() {
            // Any progress dialog already showing is closed before a new one opens, and the old
            // error text is cleared so that only this request's failure can be shown.
            Utils.dismissProgressDialog();
            Globals.lastErrMsg = "";
            Utils.getProgressDialog(context);
        }

        @Override
        protected String doInBackground(AdaniGasPaymentRequestData... xy) {
            try {
                // The body stays empty when the URL is not valid or no request was passed, and in
                // that case no call is made and no error is set.
                String requestDetails = "";
                String url = FingPayUtils.getAdaniOtpUrl();

                AdaniGasPaymentRequestData details = xy[0];
                if ((Utils.isValidString(url)) && (details != null)) {
                    requestDetails = gson.toJson(details);
                }

                if(Utils.isValidString(requestDetails)) {
                    Utils.logD(requestDetails);
                    InputStream stream = HttpRequest.postData(url, requestDetails, context);
                    if (stream != null) {
                        AdaniPaymentOtpResponse adaniPaymentOtpResponse = (AdaniPaymentOtpResponse) Utils.parseResponse(stream, AdaniPaymentOtpResponse.class);
                        if (adaniPaymentOtpResponse != null) {
                            Utils.logD(adaniPaymentOtpResponse.toString());
                            long errCode = adaniPaymentOtpResponse.getStatusCode();
                            // The status code is checked before the status flag, so these two
                            // codes set isLogout even if the status flag is true.
                            if ((errCode == 10006) || (errCode == 10018)) {
                                isLogout = true;
                                Globals.lastErrMsg = adaniPaymentOtpResponse.getMessage();
                            } else if (adaniPaymentOtpResponse.isStatus()) {
                                if (adaniPaymentOtpResponse.getData() != null) {
                                    // The whole response is stored for the OTP screen only when it
                                    // has non-null data.
                                    Globals.adaniPaymentOtpResponse = adaniPaymentOtpResponse;
                                    Utils.logD("response :" + adaniPaymentOtpResponse);
                                    AdaniPaymentOtpResponseModel adaniPaymentOtpResponseModel = adaniPaymentOtpResponse.getData();
                                    if (adaniPaymentOtpResponseModel != null) {
                                        Utils.logD("response data :" + adaniPaymentOtpResponseModel);
                                    } else {
                                        Globals.lastErrMsg = "No data";
                                    }
                                } else {
                                    Globals.lastErrMsg = getString(R.string.response_null);
                                }
                            } else {
                                Globals.lastErrMsg = adaniPaymentOtpResponse.getMessage();
                            }
                        } else {
                            Globals.lastErrMsg = getString(R.string.response_null);
                        }
                    } else {
                        Globals.lastErrMsg = getString(R.string.response_null);
                    }
                }
            } catch (Exception ex) {
                // The exception text is used only when no more specific message was already set.
                if (!Utils.isValidString(Globals.lastErrMsg)) {
                    Globals.lastErrMsg = ex.toString();
                }
            }
            return null;
        }
        @Override
        protected void onPostExecute(final String result) {
            // Proceeds to the OTP screen only when showErrorDialog reports that no error was
            // pending.
            if (showErrorDialog()) {
                Utils.dismissProgressDialog();
                goNext();
            }
            super.onPostExecute(result);
        }
    }

}
