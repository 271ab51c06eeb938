/*
 * Data moves through static Globals fields, not intent extras. The payment details and
 * fingpayTransactionId are read on the way in, the OTP check runs on an AsyncTask, and the task
 * leaves either Globals.paymentResponse or Globals.lastErrMsg. onPostExecute then either shows the
 * error or starts Successscreen and finishes.
 */
package com.selbetix.ubercms_bc_sdk;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.google.gson.Gson;
import com.selbetix.ubercms_bc_sdk.cmsdata.PaymentReqModel;
import com.selbetix.ubercms_bc_sdk.cmsdata.PaymentResponse;
import com.selbetix.ubercms_bc_sdk.custom.CustomDialogRnfi;
import com.selbetix.ubercms_bc_sdk.data.FingPayUtils;
import com.selbetix.ubercms_bc_sdk.data.UberCmsValidateOtpRequestModel;
import com.selbetix.ubercms_bc_sdk.utils.Globals;
import com.selbetix.ubercms_bc_sdk.utils.HttpRequest;
import com.selbetix.ubercms_bc_sdk.utils.Utils;

import java.io.InputStream;

/**
 * The Hero payment's OTP confirmation, as OtpRefIdScreen is the reference pickup's: shows the
 * payment CmsHeroScreen requested (Globals.paymentReqModel), sends the OTP for
 * Globals.fingpayTransactionId and hands the result on to Successscreen.
 */
public class CmsOtpScreen extends Activity {

	private EditText otpEt;
	private Gson gson = new Gson();
	private Context context;
	/**
	 * Set by the task for the logout status codes and passed to CustomDialogRnfi. It is reset once
	 * the dialog is built, so a later plain error is not shown in logout form.
	 */
	private boolean isLogout = false;
	private CustomDialogRnfi errDlg;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.cms_otp_screen);
		context = this;

		((TextView) findViewById(R.id.tv_screen_name)).setText(getString(R.string.hero));
		otpEt = (EditText) findViewById(R.id.et_otp);
		// This flow offers no resend, so the button is hidden.
		findViewById(R.id.btn_resend).setVisibility(View.GONE);
		findViewById(R.id.btn_collect).setOnClickListener(listener);

		PaymentReqModel payment = Globals.paymentReqModel;
		((TextView) findViewById(R.id.tv_code)).setText(payment.getAgencyName());
		((TextView) findViewById(R.id.tv_mob_num)).setText(payment.getMobileNumber());
		((TextView) findViewById(R.id.tv_amount)).setText(String.valueOf(payment.getAmount()));
	}

	private View.OnClickListener listener = new View.OnClickListener() {

		@Override
		public void onClick(View view) {
			String otp = otpEt.getText().toString().trim();
			// An OTP that is empty after trimming gets an alert, and no request is sent.
			if (Utils.isValidString(otp)) {
				UberCmsValidateOtpRequestModel otpRequestModel = new UberCmsValidateOtpRequestModel();
				otpRequestModel.setOtp(otp);
				otpRequestModel.setFingpayTransactionId(Globals.fingpayTransactionId);
				new OtpTask().execute(otpRequestModel);
			} else {
				Utils.showSimpleAlert(CmsOtpScreen.this, getString(R.string.valid_otp));
			}
		}
	};

	/**
	 * Returns true when no error is pending. Otherwise it shows the message, clears it and returns
	 * false; only the logout form finishes the screen, so a wrong OTP can be typed again.
	 */
	private boolean showErrorDialog() {
		// Consuming lastErrMsg here means the same message cannot be shown twice.
		if (Globals.lastErrMsg != null && Globals.lastErrMsg.length() > 0) {
			errDlg = new CustomDialogRnfi(this, Globals.lastErrMsg, false, isLogout);
			isLogout = false;
			errDlg.setTitle(getString(R.string.alert_dialog_title));
			errDlg.setCancelable(false);
			Globals.lastErrMsg = "";
			Utils.dismissProgressDialog();
			errDlg.show();
			return false;
		}
		return true;
	}

	class OtpTask extends AsyncTask<UberCmsValidateOtpRequestModel, Object, Object> {

		@Override
		protected void onPreExecute() {
			// Cleared first so an error left by an earlier attempt is not reported for this one.
			// Any old progress dialog is dismissed before a new one opens.
			Globals.lastErrMsg = "";
			Utils.dismissProgressDialog();
			Utils.getProgressDialog(context);
		}

		@Override
		protected Object doInBackground(UberCmsValidateOtpRequestModel... data) {
			try {
				// Runs off the main thread: the request model is serialised with Gson and posted
				// to the Hero confirm URL.
				InputStream response = HttpRequest.postData(FingPayUtils.getHeroConfirmUrl(), gson.toJson(data[0]), context);
				PaymentResponse paymentResponse = (PaymentResponse) Utils.parseResponse(response, PaymentResponse.class);
				if (paymentResponse != null) {
					Utils.logD(paymentResponse.toString());
					// These two status codes take the logout path: isLogout is set so the error
					// dialog is built in its logout form.
					if (paymentResponse.getStatusCode() == 10006 || paymentResponse.getStatusCode() == 10018) {
						isLogout = true;
						Globals.lastErrMsg = paymentResponse.getMessage();
					} else if (paymentResponse.isStatus()) {
						// Only this branch leaves lastErrMsg empty, so only it leads on to
						// Successscreen.
						Globals.paymentResponse = paymentResponse;
					} else {
						Globals.lastErrMsg = paymentResponse.getMessage();
					}
				} else {
					Globals.lastErrMsg = getString(R.string.response_null);
				}
			} catch (Exception e) {
				// A message already set before the exception is kept; otherwise the exception's
				// text becomes the error.
				if (!Utils.isValidString(Globals.lastErrMsg)) {
					Globals.lastErrMsg = e.toString();
				}
			}
			// Nothing is returned, because the outcome travels through Globals.
			return null;
		}

		@Override
		protected void onPostExecute(Object resultdata) {
			// As in OtpRefIdScreen, FLAG_ACTIVITY_FORWARD_RESULT lets Successscreen answer the host.
			if (showErrorDialog()) {
				Intent int1 = new Intent(context, Successscreen.class);
				int1.addFlags(Intent.FLAG_ACTIVITY_FORWARD_RESULT);
				startActivity(int1);
				finish();
			}
			// Runs on both paths; showErrorDialog has already dismissed the progress dialog when
			// an error was shown.
			Utils.dismissProgressDialog();
			super.onPostExecute(resultdata);
		}
	}
}
