/*
 * Takes the customer's OTP for a transaction already looked up on an earlier screen and submits
 * it. onCreate fills the mobile, amount and name views from Globals.addresponse and
 * Globals.uberCmsValidateResponseModel, so both must be set before this activity starts. The
 * collect button sends the OTP with that model's transaction and reference ids through OtpTask.
 * Its background step leaves either Globals.paymentResponse or Globals.lastErrMsg set, and
 * onPostExecute then shows the message in a dialog or moves on to Successscreen.
 */
package com.selbetix.ubercms_bc_sdk;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.google.gson.Gson;
import com.selbetix.ubercms_bc_sdk.cmsdata.PaymentResponse;
import com.selbetix.ubercms_bc_sdk.custom.CustomDialogRnfi;
import com.selbetix.ubercms_bc_sdk.data.FingPayUtils;
import com.selbetix.ubercms_bc_sdk.data.UberCmsValidateOtpRequestModel;
import com.selbetix.ubercms_bc_sdk.utils.Globals;
import com.selbetix.ubercms_bc_sdk.utils.HttpRequest;
import com.selbetix.ubercms_bc_sdk.utils.Utils;

import java.io.InputStream;

public class OtpRefIdScreen extends Activity {

	private TextView screenTv, mobileTv, amountTv, codeTv;
	private EditText otpEt;
	private Button resendBtn, collectBtn;
	private Gson gson = new Gson();
	private Context context;
	/**
	 * Selects the dialog variant in showErrorDialog and is reset after one use.
	 */
	private boolean isLogout = false;
	private CustomDialogRnfi errDlg;
	private TextView timerTv;

	/**
	 * Read from the launching intent in onCreate; imei and superMerchId are passed to
	 * HttpRequest.postDataLogin with each OTP request.
	 */
	private String merchantid;
	private String imei;
	private String superMerchId;

	private CountDownTimer countDownTimer;
	private final long startTime = 30 * 1000;
	private final long interval = 1 * 1000;
	private static final String FORMAT = "%02d:%02d";

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.cms_otp_screen);

		context = this;

		screenTv = (TextView) findViewById(R.id.tv_screen_name);
		otpEt = (EditText) findViewById(R.id.et_otp);
		timerTv = (TextView) findViewById(R.id.tv_timer);
		mobileTv = (TextView) findViewById(R.id.tv_mob_num);
		amountTv = (TextView) findViewById(R.id.tv_amount);
		codeTv = (TextView) findViewById(R.id.tv_code);

		resendBtn = (Button) findViewById(R.id.btn_resend);
		resendBtn.setOnClickListener(listener);

		collectBtn = (Button) findViewById(R.id.btn_collect);
		collectBtn.setOnClickListener(listener);

		Intent int1 = getIntent();
		if (int1 != null) {
			merchantid = int1.getStringExtra("MERCHANT_ID");
			Utils.logD("merchant id:" + merchantid);
			imei = int1.getStringExtra("IMEI");
			superMerchId = int1.getStringExtra("SUPER_MERCHANTID");
		}
		Utils.logD("data vjhnum :" + Globals.addresponse.getData());
		mobileTv.setText(Globals.addresponse.getData());
		amountTv.setText(String.valueOf(Globals.uberCmsValidateResponseModel.getDropAmount()));
		codeTv.setText(Globals.uberCmsValidateResponseModel.getName());


	}

	
	private View.OnClickListener listener = new View.OnClickListener() {

		@Override
		public void onClick(View view) {
			// Only the collect button acts here; an OTP that is empty after trimming shows an
			// alert and sends nothing.
			if (view.getId() == R.id.btn_collect) {
				String otp = otpEt.getText().toString().trim();
				if (Utils.isValidString(otp)) {
					UberCmsValidateOtpRequestModel otpRequestModel = new UberCmsValidateOtpRequestModel();
					otpRequestModel.setOtp(otp);
					otpRequestModel.setFingpayTransactionId(Globals.uberCmsValidateResponseModel.getFingPayTransactionId());
					otpRequestModel.setReferenceId(Globals.uberCmsValidateResponseModel.getReferenceId());
					new OtpTask().execute(otpRequestModel);
					
				} else {
					Utils.showSimpleAlert(OtpRefIdScreen.this, getString(R.string.valid_otp));
				}

			}

		}
	};

	/**
	 * Returns true when no error is pending. Otherwise it shows Globals.lastErrMsg in a
	 * non-cancelable dialog, clears the message so it is not shown twice, dismisses the progress
	 * dialog and returns false, which keeps the caller from moving on.
	 */
	private boolean showErrorDialog() {
		if (Globals.lastErrMsg != null && Globals.lastErrMsg.length() > 0) {
			if (isLogout) {
				isLogout = false;
				errDlg = new CustomDialogRnfi(this, Globals.lastErrMsg, true, true);
			} else {

				errDlg = new CustomDialogRnfi(this, Globals.lastErrMsg, true, false);
			}
			errDlg.setTitle(getString(R.string.alert_dialog_title));
			errDlg.setCancelable(false);
			Globals.lastErrMsg = "";
			Utils.dismissProgressDialog();
			errDlg.show();
			return false;
		} else {
			return true;
		}
	}

	
	class OtpTask extends AsyncTask<UberCmsValidateOtpRequestModel, Object, Object> {

		@Override
		protected void onPreExecute() {
			// Cleared before the request so a message left by an earlier task is not taken as this
			// one's failure.
			Globals.lastErrMsg = "";
			try {
				Utils.dismissProgressDialog();
				Utils.getProgressDialog(context);
			} catch (Exception e) {
				Utils.logE(e.toString());
			}
		}

		@Override
		protected Object doInBackground(UberCmsValidateOtpRequestModel... data) {
			try {
				String url = FingPayUtils.getDetailsUrl();

				UberCmsValidateOtpRequestModel dataobj = data[0];
				// A missing URL or request model is reported as response_null without any network
				// call.
				if (!Utils.isValidString(url) || dataobj == null) {
					Globals.lastErrMsg = getString(R.string.response_null);
					return null;

				}
				String jsondata = gson.toJson(dataobj);

				if (Utils.isValidString(jsondata)) {
					
					InputStream response = HttpRequest.postDataLogin(url, jsondata, context, imei, superMerchId);
					if (response != null) {
						PaymentResponse paymentResponse = (PaymentResponse) Utils.parseResponseLogin(response,
								PaymentResponse.class, Utils.isGzipEnabled(context), context);
						if (paymentResponse != null) {
							Utils.logD(paymentResponse.toString());
							// A false status keeps the server message for the dialog;
							// Globals.paymentResponse is replaced only on success.
							if (paymentResponse.isStatus()) {
								Globals.paymentResponse = paymentResponse;
							} else {
								Globals.lastErrMsg = paymentResponse.getMessage();
							}
						} else {
							Globals.lastErrMsg = getString(R.string.response_null);
						}

					} else {
						Globals.lastErrMsg = getString(R.string.response_null);
					}

				}

			} catch (Exception e) {
				// A message already set inside the try wins over the exception text.
				if (!Utils.isValidString(Globals.lastErrMsg)) {
					Globals.lastErrMsg = e.toString();
				}
			}
			return null;
		}

		@Override
		protected void onPostExecute(Object resultdata) {
			if (showErrorDialog()) {
				Intent int1 = new Intent(context, Successscreen.class);
				// FORWARD_RESULT hands this activity's result target to Successscreen, so whoever
				// started this screen for a result receives Successscreen's result after finish.
				int1.addFlags(Intent.FLAG_ACTIVITY_FORWARD_RESULT);
				startActivity(int1);
				finish();
				
			}
			Utils.dismissProgressDialog();
			super.onPostExecute(resultdata);
		}
	}


}
