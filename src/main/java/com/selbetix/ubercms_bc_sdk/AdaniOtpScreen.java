/*
 * Collects an OTP, posts it with the pending payment's details to the URL from
 * FingPayUtils.getAdaniDetailsUrl, and on success opens CmsIciciTestScreen. onCreate fills the
 * labels from the payment OTP response and bill details held in Globals, which must already be
 * set; the collect button builds an AdaniOtpRequestModel and runs OtpTask. OtpTask sends the
 * request off the main thread and reports its outcome only through Globals: the parsed response
 * goes into Globals.cashDepositResponse, or an error text into Globals.lastErrMsg. onPostExecute
 * then shows that text in a dialog or, when it is empty, moves on.
 */
package com.selbetix.ubercms_bc_sdk;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.google.gson.Gson;
import com.selbetix.ubercms_bc_sdk.cmsdata.AdaniOtpRequestModel;
import com.selbetix.ubercms_bc_sdk.custom.CustomDialogRnfi;
import com.selbetix.ubercms_bc_sdk.data.BcCashDepositionBankResponse;
import com.selbetix.ubercms_bc_sdk.data.CashDepositResponse;
import com.selbetix.ubercms_bc_sdk.data.FingPayUtils;
import com.selbetix.ubercms_bc_sdk.datacache.DataSource;
import com.selbetix.ubercms_bc_sdk.utils.Globals;
import com.selbetix.ubercms_bc_sdk.utils.HttpRequest;
import com.selbetix.ubercms_bc_sdk.utils.Utils;

import java.io.InputStream;

public class AdaniOtpScreen extends Activity {

    private TextView amountTv, customerIdTv, customernameTv, mobileTv, screenTv;
    private EditText otpEt;
    private Button collectBtn;
    private Context context;
    private Gson gson = new Gson();
    /**
     * Set by OtpTask for the logout status codes and read once by showErrorDialog, which resets it
     * so a later plain error does not also force a logout.
     */
    private boolean isLogout = false;
    private DataSource dataSource;
    /**
     * Boxed Doubles copied into the request; they are 0.0 when the intent lacks the extras and
     * stay null only when there is no intent.
     */
    private Double latitude,longitude;
    private CustomDialogRnfi errDlg;

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.adani_otp_screen);
        context = this;

        Intent intent = getIntent();

        if(intent != null){
            latitude = intent.getDoubleExtra("LATITUDE", 0.0);
            longitude = intent.getDoubleExtra("LONGITUDE", 0.0);
        }

        screenTv = (TextView)findViewById(R.id.tv_screen_name);
        otpEt = (EditText)findViewById(R.id.et_otp);
        mobileTv = (TextView)findViewById(R.id.tv_mob_num);
        amountTv = (TextView)findViewById(R.id.tv_amount);
        customerIdTv = (TextView)findViewById(R.id.tv_customer_id);
        customernameTv = (TextView)findViewById(R.id.tv_customer_name);
        collectBtn = (Button)findViewById(R.id.btn_collect);
        collectBtn.setOnClickListener(listener);

        // getData() is dereferenced without a null check, so Globals.adaniPaymentOtpResponse with
        // its data, and Globals.adaniGasBillDetailsResponse, must be populated before this
        // activity starts; each label keeps its layout text when the value is not a valid string.
        String amount = Globals.adaniPaymentOtpResponse.getData().getAmount();
        if(Utils.isValidString(amount))
            amountTv.setText(amount);

        String customerId = Globals.adaniGasBillDetailsResponse.getCustomerId();
        if(Utils.isValidString(customerId))
            customerIdTv.setText(customerId);

        String depositorname = Globals.adaniPaymentOtpResponse.getData().getDepositorName();
        if(Utils.isValidString(depositorname))
            customernameTv.setText(depositorname);

        String mob = Globals.adaniPaymentOtpResponse.getData().getDepositorMobileNumber();
        if(Utils.isValidString(mob))
            mobileTv.setText(mob);
    }

    private View.OnClickListener listener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            if (view.getId() == R.id.btn_collect) {
                // Trimmed so an OTP of only spaces counts as empty and gets the alert instead of a
                // request.
                String otp = otpEt.getText().toString().trim();
                if(Utils.isValidString(otp)){
                    try {
                        AdaniOtpRequestModel model = new AdaniOtpRequestModel();
                        model.setOtp(otp);
                        String amount = Globals.adaniPaymentOtpResponse.getData().getAmount();
                        Utils.logD("amount "+ Globals.adaniPaymentOtpResponse.getData().getAmount());
                        // Amount and mobile number are set only when present, so missing values
                        // are left at the model's defaults rather than set to empty text.
                        if(Utils.isValidString(amount))
                            model.setAmount(amount);
                        String num = Globals.adaniPaymentOtpResponse.getData().getDepositorMobileNumber();
                        if(Utils.isValidString(num))
                            model.setDepositorMobileNumber(num);
                        Utils.logD("num :"+ Globals.adaniPaymentOtpResponse.getData().getDepositorMobileNumber());
                        Utils.logD("fpid :"+ Globals.adaniGasBillDetailsResponse.getFpPkId());
                        // Both record ids come from the payment OTP response, not from the bill
                        // details, and the merchant id is always sent as "2".
                        model.setFpPkId(Globals.adaniPaymentOtpResponse.getData().getFpPkId());
                        model.setBillDetailsfpPkId(Globals.adaniPaymentOtpResponse.getData().getBillDetailsfpPkId());
                        model.setMerchantId("2");
                        Utils.logD("merchantid :2");
                        model.setLongitude(longitude);
                        model.setLatitude(latitude);


                        new OtpTask().execute(model);

                    } catch (Throwable e)
                    {
                        e.printStackTrace();
                    }
                }
                else{
                    Utils.showSimpleAlert(AdaniOtpScreen.this, getString(R.string.valid_otp));
                }
            }
        }
    };

    class OtpTask extends AsyncTask<AdaniOtpRequestModel, Object, String>{

        @Override
        protected void onPreExecute() {
            // An earlier progress dialog is dismissed first so only one is on screen, and
            // lastErrMsg is cleared so any message left after this request can only come from it.
            Utils.dismissProgressDialog();
            Globals.lastErrMsg = "";
            Utils.getProgressDialog(context);
            Utils.logD("1");
        }

        @Override
        protected String doInBackground(AdaniOtpRequestModel... adaniOtpRequestModels) {
            try {
                String url = FingPayUtils.getAdaniDetailsUrl();
                Utils.logD("2");
                String postData = "";

                // Only the first model is read; the click listener passes exactly one.
                AdaniOtpRequestModel otpobject = adaniOtpRequestModels[0];

                // If the URL is invalid or the model is null, nothing is sent; that, or a null
                // stream, sets an error message, so onPostExecute shows the error dialog.
                if(Utils.isValidString(url) && otpobject != null)
                    postData = gson.toJson(otpobject);

                if(Utils.isValidString(postData)){
                    InputStream in = HttpRequest.postData(url, postData, context);
                    if (in != null) {
                        CashDepositResponse response = (CashDepositResponse) Utils.parseResponse(in, CashDepositResponse.class);
                        if(response != null)
                        {
                            Utils.logD(response.toString());
                            // Every branch below either stores the response in
                            // Globals.cashDepositResponse or sets lastErrMsg; onPostExecute tells
                            // success from failure only by whether lastErrMsg is empty.
                            long statusCode = response.getStatusCode();

                            // These status codes force a logout from the error dialog
                            if (statusCode == 10006L ||
                                    statusCode == 10018L) {
                                isLogout = true;
                                Globals.lastErrMsg = Utils.isValidString(response.getMessage()) ? response.getMessage() : getString(R.string.response_null);
                            }
                            else{
                                // Success needs both a true status and data; a false status, or a
                                // true one without data, shows the server message, falling back to
                                // the response_null string when that message is blank.
                                if (response.isStatus() && response.getData() != null) {
                                    BcCashDepositionBankResponse bcCashDepositionResponse = null;
                                    if (response.getData() != null) {
                                        Globals.cashDepositResponse = response;
                                        Utils.logD("response :" + response);
                                        bcCashDepositionResponse = response.getData();
                                        if (bcCashDepositionResponse != null) {
                                            Utils.logD("response data :" + bcCashDepositionResponse);
                                            Utils.logD("amount :" + bcCashDepositionResponse.getAmount());
                                        } else {
                                            Globals.lastErrMsg = "No data";
                                        }

                                    } else {
                                        Globals.lastErrMsg = getString(R.string.response_null);
                                    }
                                } else
                                    Globals.lastErrMsg = Utils.isValidString(response.getMessage()) ? response.getMessage() : getString(R.string.response_null);

                            }

                        } else
                            Globals.lastErrMsg = getString(R.string.response_null);
                    } else
                        Globals.lastErrMsg = getString(R.string.response_null);
                } else
                    Globals.lastErrMsg = getString(R.string.response_null);
            }catch (Exception e){
                // A message set before the exception is kept, as it is more specific; otherwise
                // the exception's toString becomes the error text.
                if(!Utils.isValidString(Globals.lastErrMsg))
                    Globals.lastErrMsg = e.toString();
            }
            // The result is always null; the outcome travels through Globals instead.
            return null;
        }

        @Override
        protected void onPostExecute(String returnCode) {
            // showErrorDialog returns true only when lastErrMsg is empty, meaning the request
            // succeeded; on failure it dismisses the progress dialog itself and this screen stays
            // open for another attempt.
            if (showErrorDialog()) {
                Utils.dismissProgressDialog();
                goNext();
            }
            super.onPostExecute(returnCode);
        }
    }

    private void goNext(){
        Utils.logD("gonextAdaniOtpScreen");
        Intent intent = new Intent(AdaniOtpScreen.this, CmsIciciTestScreen.class);
        // FLAG_ACTIVITY_FORWARD_RESULT hands this activity's reply target to the next screen, so a
        // result it sets goes to whoever started this one; goNext does not finish this activity,
        // so it stays in the back stack.
        intent.addFlags(Intent.FLAG_ACTIVITY_FORWARD_RESULT);
        startActivity(intent);
    }


    private boolean showErrorDialog() {
        if (Globals.lastErrMsg != null && Globals.lastErrMsg.length() > 0) {
            // The fourth CustomDialogRnfi argument is true only for the logout status codes;
            // isLogout is reset here so the flag covers this one dialog.
            if (isLogout) {
                isLogout = false;
                errDlg = new CustomDialogRnfi(AdaniOtpScreen.this, Globals.lastErrMsg, false, true);
            } else
                errDlg = new CustomDialogRnfi(AdaniOtpScreen.this, Globals.lastErrMsg, false, false);

            errDlg.setTitle(getString(R.string.alert_dialog_title));
            // Not cancelable, so the back key or a touch outside cannot dismiss it.
            errDlg.setCancelable(false);
            // Cleared before showing so a later call does not show the same message again.
            Globals.lastErrMsg = "";
            Utils.dismissProgressDialog();
            errDlg.show();
            return false;
        }
        return true;
    }
}
