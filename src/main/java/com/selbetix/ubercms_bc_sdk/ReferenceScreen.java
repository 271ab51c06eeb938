/*
 * Runs a two-step cash-collection flow keyed by a reference id. Next sends the id, the location
 * and the merchant id to FingPayUtils.getRefUrl through RefTask, and the returned details are
 * stored in Globals.uberCmsValidateResponseModel. Depending on that model's denominations flag,
 * the flow moves to CmsIciciDenominationsScreen or shows name, amount and reference here. Confirm
 * then runs goNext, which posts the stored transaction and reference ids through confirmationTask
 * and opens Successscreen on success. Background steps report failures only through
 * Globals.lastErrMsg, which showErrorDialog reads on the UI thread to decide whether to go on.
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
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.selbetix.ubercms_bc_sdk.cmsdata.PaymentResponse;
import com.selbetix.ubercms_bc_sdk.custom.CustomDialog;
import com.selbetix.ubercms_bc_sdk.data.FingPayUtils;
import com.selbetix.ubercms_bc_sdk.data.ReferenceConfirmationReqModel;
import com.selbetix.ubercms_bc_sdk.data.ReferenceModel;
import com.selbetix.ubercms_bc_sdk.data.UberCmsValidateResponseModel;
import com.selbetix.ubercms_bc_sdk.data.ValidateResponse;
import com.selbetix.ubercms_bc_sdk.datacache.DataSource;
import com.selbetix.ubercms_bc_sdk.utils.Globals;
import com.selbetix.ubercms_bc_sdk.utils.HttpRequest;
import com.selbetix.ubercms_bc_sdk.utils.Utils;

import java.io.InputStream;

public class ReferenceScreen extends Activity {

	private EditText refEt;
	private Button nextBtn, confirmBtn;
	private Gson gson = new Gson();
	private Context context;
	private DataSource dataSource;
	private String uniqueid, mobileNumber, secretkey, amount, referenceId;
	private CustomDialog errDlg;

	private String merchantid;
	private double latitude;
	private double longitude;
	private LinearLayout detailslayout;
	private LinearLayout referencelayout;
	private TextView nameTv, refidTv, amountTv;
	private String txnId;
	private String imei;
	private String superMerchId;
	private ScrollView scrollView;
	private String name;

	/**
	 * One listener serves both buttons, told apart by view id.
	 */
	private View.OnClickListener listener = new View.OnClickListener() {

		@Override
		public void onClick(View view) {
			if (view.getId() == R.id.btn_next) {
				String refid = refEt.getText().toString().trim();
				// Whitespace is trimmed first, so a blank entry shows the alert and no request is
				// sent.
				if (!Utils.isValidString(refid)) {
					Utils.showSimpleAlert(ReferenceScreen.this, "Please enter a valid Reference Id", false, true,
							false, false, false);

				} else {
					ReferenceModel referenceModel = new ReferenceModel();
					referenceModel.setReferenceId(refid);
					// Location comes from the launching intent and is sent unchanged with the
					// lookup.
					referenceModel.setBcLatitude(latitude);
					referenceModel.setBcLongitude(longitude);
					referenceModel.setBcLoginId(merchantid);
					new RefTask().execute(referenceModel);

				}
			}
			if (view.getId() == R.id.btn_confirm) {
				goNext();

			}

		}
	};

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.reference_screen);

		context = this;

		dataSource = new DataSource(context);

		refEt = (EditText) findViewById(R.id.et_refernceid);

		nextBtn = (Button) findViewById(R.id.btn_next);
		nextBtn.setOnClickListener(listener);

		confirmBtn = (Button) findViewById(R.id.btn_confirm);
		confirmBtn.setOnClickListener(listener);

		amountTv = (TextView) findViewById(R.id.tv_amount);
		nameTv = (TextView) findViewById(R.id.tv_name);
		refidTv = (TextView) findViewById(R.id.tv_refid);

		detailslayout = (LinearLayout) findViewById(R.id.details_layout);
		referencelayout = (LinearLayout) findViewById(R.id.ref_lv);

		Intent int1 = getIntent();
		if (int1 != null) {
			merchantid = int1.getStringExtra("MERCHANT_ID");
			Utils.logD("merchant id:" + merchantid);
			imei = int1.getStringExtra("IMEI");
			// Missing coordinates default to 0.
			latitude = int1.getDoubleExtra("LATITUDE", 0);
			longitude = int1.getDoubleExtra("LONGITUDE", 0);
			superMerchId = int1.getStringExtra("SUPER_MERCHANTID");
			referenceId = int1.getStringExtra("REFERENCE_ID");
		}

		// A reference id supplied by the caller is shown read-only and dimmed to half opacity;
		// otherwise the user types it.
		if (Utils.isValidString(referenceId)) {
			refEt.setText(referenceId);
			refEt.setEnabled(false);
			refEt.setAlpha(0.5f);
		} else {
			refEt.setEnabled(true);
			refEt.setAlpha(1f);
		}

	}

	

	/**
	 * Reuses the transaction and reference ids that RefTask stored, so it depends on a successful
	 * lookup having run first.
	 */
	private void goNext() {
		Utils.logD("go next");
		ReferenceConfirmationReqModel rcm = new ReferenceConfirmationReqModel();
		rcm.setFingpayTransactionId(Globals.uberCmsValidateResponseModel.getFingPayTransactionId());
		rcm.setReferenceId(Globals.uberCmsValidateResponseModel.getReferenceId());
		new confirmationTask().execute(rcm);
	}


	/**
	 * Builds the result for the caller: TRANS_STATUS is always false, with RESULT_OK when
	 * Utils.isValidString accepts the message and RESULT_CANCELED otherwise.
	 */
	public void closeError(String message) {
		Utils.logD("closeError");
		Intent int1 = new Intent();
		int1.putExtra("TRANS_STATUS", false);
		Utils.logD("TRANS_STATUS : false");
		int1.putExtra("MESSAGE", message);
		Utils.logD("MESSAGE : " + message);
		int1.putExtra("TXN_ID", txnId);
		Utils.logD("TXN ID :" + txnId);
		if (Utils.isValidString(message))
			setResult(RESULT_OK, int1);
		else
			setResult(RESULT_CANCELED, int1);
		finish();
	}

	/**
	 * Returns true to let the caller continue. While the activity is finishing nothing is shown
	 * and the message stays in Globals.lastErrMsg.
	 */
	private boolean showErrorDialog() {
		// becomes false once the error dialog is about to be shown
		boolean noError = true;
		try {
			if (!isFinishing()) {

				if (Globals.lastErrMsg != null && Globals.lastErrMsg.length() > 0) {
					// The message is cleared before the dialog shows, so the next check returns
					// true unless a new error is set.
					errDlg = new CustomDialog(this, Globals.lastErrMsg, true, false, false, false, true);
					errDlg.setTitle(getString(R.string.alert_dialog_title));
					errDlg.setCancelable(false);
					Globals.lastErrMsg = "";
					Utils.dismissProgressDialog();
					noError = false;
					errDlg.show();
					return false;

				} else {
					return true;
				}
			} else {
				return true;
			}
		} catch (Exception e) {
			Utils.logE(e);
			// If building or showing the dialog throws after noError was cleared, false is still
			// returned and the caller does not navigate.
			return noError;
		}
	}


	class confirmationTask extends AsyncTask<ReferenceConfirmationReqModel, Object, Object> {

		@Override
		protected void onPreExecute() {
			// Cleared up front so only this request's failure can stop the move to Successscreen.
			Globals.lastErrMsg = "";
			try {
				Utils.dismissProgressDialog();
				Utils.getProgressDialog(context);
			} catch (Exception e) {
				Utils.logE(e.toString());
			}
		}

		@Override
		protected Object doInBackground(ReferenceConfirmationReqModel... data) {
			try {
				String url = FingPayUtils.getDetailsUrl();

				ReferenceConfirmationReqModel dataobj = data[0];
				// A missing URL or model becomes response_null without any network call.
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
							// A true status stores the payment result for Successscreen; otherwise
							// the server message goes to the dialog.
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
				// Keeps any message set inside the try instead of the exception text.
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
				// FORWARD_RESULT passes this screen's result target on, so the original caller
				// gets Successscreen's result.
				int1.addFlags(Intent.FLAG_ACTIVITY_FORWARD_RESULT);
				startActivity(int1);
				finish();

			}
			Utils.dismissProgressDialog();
			super.onPostExecute(resultdata);
		}
	}

	/**
	 * Looks up the typed reference id; its result is read from Globals in onPostExecute, not from
	 * the return value.
	 */
	class RefTask extends AsyncTask<ReferenceModel, Object, Object> {
		@Override
		protected void onPreExecute() {
			Globals.lastErrMsg = "";
			try {
				Utils.dismissProgressDialog();
				Utils.getProgressDialog(context);
			} catch (Exception e) {
				Utils.logE(e.toString());
			}
		}

		@Override
		protected Object doInBackground(ReferenceModel... data) {
			try {
				String url = FingPayUtils.getRefUrl();

				ReferenceModel dataobj = data[0];
				if (!Utils.isValidString(url) || dataobj == null) {
					return null;

				}
				String jsondata = gson.toJson(dataobj);
				Utils.logD("data :" + jsondata.toString());

				if (Utils.isValidString(jsondata)) {
					InputStream response = HttpRequest.postDataLogin(url, jsondata, context, imei, superMerchId);
					if (response != null) {
						ValidateResponse validateResponse = (ValidateResponse) Utils.parseResponseLogin(response,
								ValidateResponse.class, Utils.isGzipEnabled(context), context);
						if (validateResponse != null) {
							Utils.logD(validateResponse.toString());
							// Success needs both a true status and non-null data; a true status
							// with null data falls to the else branch and shows the server's
							// message.
							if (validateResponse.isStatus() && validateResponse.getData() != null) {
								UberCmsValidateResponseModel uberCmsResponse  = validateResponse.getData();
								if (uberCmsResponse != null) {
									Globals.uberCmsValidateResponseModel = uberCmsResponse;
									
								}

							} else {

								Globals.lastErrMsg = validateResponse.getMessage();

							}

						} else {
							Globals.lastErrMsg = getString(R.string.response_null);
						}

					} else {
						Globals.lastErrMsg = getString(R.string.response_null);
					}
				}

			} catch (Exception e) {
				if (!Utils.isValidString(Globals.lastErrMsg)) {
					Globals.lastErrMsg = e.toString();
				}
			}
			return null;
		}

		@Override
		protected void onPostExecute(Object resultdata) {
			try {
				// The progress dialog is dismissed only while the activity is still live.
				if (!isFinishing()) {
					Utils.dismissProgressDialog();
				}
			} catch (Exception e) {
				Utils.logE(e.toString());
			}
			if (showErrorDialog()) {
				// Flag 1 hands the flow to CmsIciciDenominationsScreen with the same location,
				// merchant and device extras and forwards the result; any other value keeps the
				// user here and swaps the entry form for the details panel.
				if (Globals.uberCmsValidateResponseModel.getShowDenominationsFlag() == 1) {
					Intent int1 = new Intent(context, CmsIciciDenominationsScreen.class);
					int1.putExtra("LATITUDE", latitude);
					int1.putExtra("LONGITUDE", longitude);
					int1.putExtra("MERCHANT_ID", merchantid);
					int1.putExtra("IMEI", imei);
					int1.putExtra("SUPER_MERCHANTID", superMerchId);
					int1.addFlags(Intent.FLAG_ACTIVITY_FORWARD_RESULT);
					startActivity(int1);
					finish();

				} else {
					referencelayout.setVisibility(View.GONE);
					detailslayout.setVisibility(View.VISIBLE);
					nameTv.setText(Globals.uberCmsValidateResponseModel.getName());
					// The drop amount is shown as String.valueOf renders it, with no currency
					// formatting.
					String amount = String.valueOf(Globals.uberCmsValidateResponseModel.getDropAmount());
					amountTv.setText(amount);
					refidTv.setText(Globals.uberCmsValidateResponseModel.getReferenceId());

				}

			}
			super.onPostExecute(resultdata);

		}
	}
}
