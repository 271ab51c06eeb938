/*
 * An Android screen that looks up a record by the typed annexure number, shows its details, and
 * after the user confirms and taps Next posts a payment request and opens the OTP screen. Tapping
 * the go icon runs EmpDetailsTask, which fills detailModel. Choosing yes in the radio group
 * reveals the amount and Next controls, and Next builds a PaymentReqModel for PaymentTask. Both
 * tasks report failures through Globals.lastErrMsg and isLogout, which showErrorDialog reads and
 * clears. Next is refused until a lookup has stored detailModel.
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
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.google.gson.Gson;
import com.selbetix.ubercms_bc_sdk.cmsdata.HeroReqModel;
import com.selbetix.ubercms_bc_sdk.cmsdata.PaymentReqModel;
import com.selbetix.ubercms_bc_sdk.cmsdata.PaymentResponse;
import com.selbetix.ubercms_bc_sdk.custom.CustomDialogRnfi;
import com.selbetix.ubercms_bc_sdk.data.FingPayUtils;
import com.selbetix.ubercms_bc_sdk.data.HeroEmpDetailModel;
import com.selbetix.ubercms_bc_sdk.data.HeroResponse;
import com.selbetix.ubercms_bc_sdk.datacache.DataSource;
import com.selbetix.ubercms_bc_sdk.utils.Globals;
import com.selbetix.ubercms_bc_sdk.utils.HttpRequest;
import com.selbetix.ubercms_bc_sdk.utils.Utils;

import java.io.InputStream;
import java.util.Date;

public class CmsHeroScreen extends Activity {

	private Context context;
	/**
	 * Optional amount passed in the launching intent; when it is non-empty, onCreate fills the
	 * amount field with it and disables that field.
	 */
	private String amount;
	private double tradeBalance=0;

	private DataSource dataSource;
	private Gson gson = new Gson();
	private RadioGroup radioGroup;
	/**
	 * Set by either task when the server answers with status code 10006; showErrorDialog passes it
	 * as the last dialog argument and then resets it to false.
	 */
	private boolean isLogout=false;

	private EditText annexureEt,amountEt,mobileEt;
	private TextView screenTv;
	private Button nextBtn;
	/**
	 * Taken from intent extras with 0.0 as the default when absent, and copied unchanged into the
	 * payment request.
	 */
	private Double latitude,longitude;
	private ImageView goIv;
	private TextView tradeBalTv;
	private LinearLayout amountLayout,annexureLayout;
	private PaymentResponse trResponse;
	/**
	 * Null until a lookup returns data, and reset to null at the start of every lookup, so it
	 * always belongs to the latest search.
	 */
	private HeroEmpDetailModel detailModel;

	private TextView agencyNameTv,agencyEmailTv,agencyMobileTv,annexureDate,annexureAmount,annexureNoTv;
	private CustomDialogRnfi errDlg;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.cms_hero_screen);
		context = this;
		dataSource = new DataSource(context);
		Intent intent=getIntent();
		if(intent!=null){
			amount=intent.getStringExtra("AMOUNT");
			latitude=intent.getDoubleExtra("LATITUDE", 0.0);
			longitude=intent.getDoubleExtra("LONGITUDE", 0.0);	
		}

		annexureLayout=(LinearLayout) findViewById(R.id.layout_annexure);

		annexureEt=(EditText) findViewById(R.id.et_annexure_no);
		screenTv = (TextView) findViewById(R.id.tv_screen_name);
		screenTv.setText(getString(R.string.hero));

		// amount layout
		amountLayout=(LinearLayout) findViewById(R.id.layout_amount);

		nextBtn=(Button) findViewById(R.id.btn_next);
		nextBtn.setOnClickListener(listener);

		annexureAmount=(TextView) findViewById(R.id.tv_annexure_amount);
		annexureDate=(TextView) findViewById(R.id.tv_annexure_date);
		agencyMobileTv=(TextView) findViewById(R.id.tv_agency_mobile);
		agencyEmailTv=(TextView) findViewById(R.id.tv_agency_email);
		agencyNameTv=(TextView) findViewById(R.id.tv_agency_name);
		annexureNoTv=(TextView) findViewById(R.id.tv_annexure_no);
		amountEt=(EditText) findViewById(R.id.et_amount);
		mobileEt=(EditText) findViewById(R.id.et_mobile);
		// A preset amount locks the field at half opacity; otherwise the user types it.
		if (Utils.isValidString(amount)) {
			amountEt.setText(amount);
			amountEt.setEnabled(false);
			amountEt.setAlpha(0.5f);
		}else{
			amountEt.setEnabled(true);
			amountEt.setAlpha(1f);
		}

		tradeBalTv=(TextView) findViewById(R.id.tv_trade_bal);
		goIv=(ImageView) findViewById(R.id.iv_go);
		goIv.setOnClickListener(listener);

		radioGroup=(RadioGroup) findViewById(R.id.rg_annexure);

		radioGroup.setOnCheckedChangeListener(changeListener);
	}

	/**
	 * Shared by the go icon and the Next button, and the view id decides which one was tapped.
	 */
	public View.OnClickListener listener = new View.OnClickListener() {

		@Override
		public void onClick(View v) {
			int id=v.getId();
			if(id==R.id.iv_go){			
				String annexureNo=annexureEt.getText().toString().trim();
				if(Utils.isValidString(annexureNo)){
					Utils.dismissKeyboard(annexureEt);
					HeroReqModel model=new HeroReqModel();
					model.setSapCode(annexureNo);
					// The same fixed id 665 is also sent with the payment request below.
					model.setCorporateSuperMerchantId(665);
					new EmpDetailsTask().execute(model);
				}else{
					Utils.showSimpleAlert(CmsHeroScreen.this, getString(R.string.valid_annexure));
				}
			}else if(id==R.id.btn_next){
				String amountStr=amountEt.getText().toString().trim();
				String mobile=mobileEt.getText().toString().trim();
				// Of the zero values, only the exact text "0" is rejected here; an empty field
				// also shows the amount alert.
				if((Utils.isValidString(amountStr))&&!(amountStr.equalsIgnoreCase("0"))){
					// The mobile number must be exactly 10 characters; this check does not look at
					// whether they are digits.
					if(!Utils.isValidString(mobile)||mobile.length()!=10){
						Utils.showSimpleAlert(CmsHeroScreen.this, getString(R.string.valid_mobile));
					}else if(detailModel==null){
						Utils.showSimpleAlert(CmsHeroScreen.this, getString(R.string.reenter_annexure));
					}else{
						double am=Double.valueOf(amountStr);
						try {
							Utils.dismissKeyboard(amountEt);
							PaymentReqModel model=new PaymentReqModel();
							model.setAmount(am);
							// The agency code is read from the annexure field at click time, not
							// from detailModel.
							String cmIdlocal=annexureEt.getText().toString().trim();
							if((Utils.isValidString(cmIdlocal))){
								model.setAgencyCode(cmIdlocal);
							}
							model.setCorporateSuperMerchantId(665);
							model.setMobileNumber(mobile);

							String empName=detailModel.getEmployeeName();
							if((Utils.isValidString(empName))){
								model.setAgencyName(empName);
							}

							// The logged-in username is read from shared preferences and sent only
							// when present.
							String bcLoginId=dataSource.shardPreferences.getValue("USERNAME_PREF");
							if(Utils.isValidString(bcLoginId)){
								model.setBcLoginId(bcLoginId);
							}

							model.setBcLatitude(latitude);
							model.setBcLongitude(longitude);
							// Timestamp pattern: day-month-year followed by 24-hour time with
							// seconds.
							model.setDate(Utils.getDate(new Date(), "dd-MM-yyyy HH:mm:ss"));
							// The request is kept in Globals as well as being posted.
							Globals.paymentReqModel=model;
							new PaymentTask().execute(model);
						} catch (Throwable e) {
							e.printStackTrace();
						}
					}
				}else{
					Utils.showSimpleAlert(CmsHeroScreen.this, getString(R.string.valid_amount));
				}
			}
		}
	};

	class EmpDetailsTask extends AsyncTask<HeroReqModel, Object, String>{
		@Override
		protected void onPreExecute() {
			// Closes any earlier progress dialog before opening a new one. Blanking lastErrMsg
			// makes showErrorDialog react only to errors from this call.
			Utils.dismissProgressDialog();
			Globals.lastErrMsg ="";
			Utils.getProgressDialog(context);
			detailModel=null;
		}

		@Override
		protected String doInBackground(HeroReqModel... params) {
			try {
				String modifiedUrl=FingPayUtils.getMuthootReqUrl();
				String msg="";
				HeroReqModel reqModel=params[0];
				// If the URL is empty or no model was given, msg stays empty, no request is sent,
				// and no error is recorded.
				if(Utils.isValidString(modifiedUrl)&&(reqModel!=null)){
					msg=gson.toJson(reqModel);
				}
				if(Utils.isValidString(msg)){
					Utils.logD(msg);
					InputStream is= HttpRequest.postData(modifiedUrl,msg,context);
					if(is!=null){
						HeroResponse trResponse =(HeroResponse)Utils.parseResponse(is,HeroResponse.class);
						if(trResponse!=null){
							Utils.logD(trResponse.toString());
							// Status 10006 marks the error dialog as a logout case. Otherwise a
							// true status stores the data, and a false status stores the server
							// message.
							if(trResponse.getStatusCode()==10006 ){
								isLogout=true;
								Globals.lastErrMsg = trResponse.getMessage();
							}else{
								if(trResponse.isStatus()){
									HeroEmpDetailModel dt=trResponse.getData();
									if(dt!=null){
										detailModel=dt;
									}else{
										Globals.lastErrMsg ="No data";
									}
								}else{
									Globals.lastErrMsg = trResponse.getMessage();
								}
							}
						}else{
							Globals.lastErrMsg = getString(R.string.response_null);
						}
					}else{
						Globals.lastErrMsg = getString(R.string.response_null);
					}
				}
			} catch (Exception e) {
				// A message already set by the parsing branches takes priority over the exception
				// text.
				if(!Utils.isValidString(Globals.lastErrMsg)){
					Globals.lastErrMsg = e.toString();
				}
			}
			// The result travels through detailModel and Globals, so the returned value is always
			// null.
			return null;
		}
		@Override
		protected void onPostExecute(String result) {
			// showErrorDialog returns true only when no error message is pending.
			if(showErrorDialog()){
				Utils.dismissProgressDialog();
				if(detailModel!=null){
					// Clearing the radio selection forces the user to confirm again for the newly
					// loaded record.
					radioGroup.clearCheck();
					String agencyName=detailModel.getEmployeeName();
					String agencyNumber=detailModel.getMobileNumber();
					String annexureNo=detailModel.getSapCode();
					String agencyNameDtl=detailModel.getEmployeeName();
					String agencyMobileDtl=detailModel.getMobileNumber();
					String agencyEmail=detailModel.getEmailId();
					String annexureDt=detailModel.getLoanDate();
					String annexureAm=detailModel.getAmount();
					// The details panel is shown only when all six fields are non-empty; otherwise
					// it stays hidden even though detailModel is kept.
					if(Utils.isValidString(annexureNo)&&(Utils.isValidString(agencyMobileDtl)&&(Utils.isValidString(agencyNameDtl))&&(Utils.isValidString(agencyEmail))
							&&(Utils.isValidString(annexureDt))&&(Utils.isValidString(annexureAm)))){
						annexureNoTv.setText(annexureNo);
						agencyNameTv.setText(agencyNameDtl);
						agencyMobileTv.setText(agencyMobileDtl);
						agencyEmailTv.setText(agencyEmail);
						annexureDate.setText(annexureDt);
						annexureAmount.setText(annexureAm);
						annexureLayout.setVisibility(View.VISIBLE);
					}else{
						annexureLayout.setVisibility(View.GONE);
					}
				}
			}
			super.onPostExecute(result);
		}
	}

	class PaymentTask extends AsyncTask<PaymentReqModel, Object, String>{
		@Override
		protected void onPreExecute() {
			Utils.dismissProgressDialog();
			// Clearing the field first keeps a response from an earlier payment from being read if
			// this call fails.
			trResponse=null;
			Globals.lastErrMsg ="";
			Utils.getProgressDialog(context);
		}

		@Override
		protected String doInBackground(PaymentReqModel... params) {
			try {
				String modifiedUrl=FingPayUtils.getAmulPaymentUrl();
				String msg="";
				PaymentReqModel reqModel=params[0];
				if(Utils.isValidString(modifiedUrl)&&(reqModel!=null)){
					msg=gson.toJson(reqModel);
				}

				if(Utils.isValidString(msg)){
					Utils.logD(msg);
					InputStream is= HttpRequest.postData(modifiedUrl,msg,context);
					if(is!=null){
						trResponse =(PaymentResponse)Utils.parseResponse(is,PaymentResponse.class);
						if(trResponse!=null){
							Utils.logD(trResponse.toString());
							if(trResponse.getStatusCode()==10006 ){
								isLogout=true;
								Globals.lastErrMsg = trResponse.getMessage();
							}else{
								// Only responses without status 10006 are published to
								// Globals.paymentResponse.
								Globals.paymentResponse =trResponse;
							}
						}else{
							Globals.lastErrMsg = getString(R.string.response_null);
						}
					}else{
						Globals.lastErrMsg = getString(R.string.response_null);
					}
				}
			} catch (Exception e) {
				if(!Utils.isValidString(Globals.lastErrMsg)){
					Globals.lastErrMsg = e.toString();
				}
			}
			return null;
		}
		@Override
		protected void onPostExecute(String result) {
			if(showErrorDialog()){
				Utils.dismissProgressDialog();
				if(trResponse!=null){
					// On success, the response message is used as the transaction id. With an
					// empty message nothing follows, and the screen stays open with the progress
					// dialog closed.
					if(trResponse.isStatus()){
						if(Utils.isValidString(trResponse.getMessage())){
							Globals.fingpayTransactionId = trResponse.getMessage();
							goNext();
						}
					}else{
						// A failed status with a message goes through showErrorDialog a second
						// time, now with the server text.
						Globals.lastErrMsg ="";
						if(Utils.isValidString(trResponse.getMessage())){
							Globals.lastErrMsg = trResponse.getMessage();
							showErrorDialog();
						}
					}
				}

			}
			super.onPostExecute(result);
		}
	}

	/**
	 * Shows a non-cancelable dialog for the pending message, then blanks the message and closes
	 * the progress dialog. Returns false when it showed a dialog and true when there was nothing
	 * to show.
	 */
	private boolean showErrorDialog() {
		if(Globals.lastErrMsg != null && Globals.lastErrMsg.length() > 0){
			if(isLogout){
				isLogout=false;

				errDlg = new CustomDialogRnfi(CmsHeroScreen.this, Globals.lastErrMsg, false, true);
			}else{
				errDlg = new CustomDialogRnfi(CmsHeroScreen.this, Globals.lastErrMsg, false, false);
			}
			String alertTitle = getString(R.string.alert_dialog_title);
			errDlg.setTitle(alertTitle);
			errDlg.setCancelable(false);
			Globals.lastErrMsg = "";
			Utils.dismissProgressDialog();
			errDlg.show();
			return false;
		}
		return true;
	}

	/**
	 * Yes reveals the amount and Next controls and prefills them from detailModel. No resets the
	 * whole form so a new annexure number must be entered.
	 */
	private RadioGroup.OnCheckedChangeListener changeListener = new RadioGroup.OnCheckedChangeListener() {

		@Override
		public void onCheckedChanged(RadioGroup group, int checkedId) {
			if(checkedId == R.id.rb_yes){
				amountLayout.setVisibility(View.VISIBLE);
				nextBtn.setVisibility(View.VISIBLE);
				// Without a loaded record, amount or mobile is null, so the else branch hides the
				// controls again.
				String amnt=detailModel!=null?detailModel.getAmount():null;
				String mobile=detailModel!=null?detailModel.getMobileNumber():null;
				if(Utils.isValidString(amnt)&&Utils.isValidString(mobile)){
					// The amount text is parsed as a double, passed through Utils.round, and shown
					// as an integer string. It replaces any amount preset from the intent.
					int amountInt=Utils.round(Double.parseDouble(amnt));
					amountEt.setText(String.valueOf(amountInt));
					mobileEt.setText(mobile);
				}else{
					amountLayout.setVisibility(View.GONE);
					nextBtn.setVisibility(View.GONE);
				}
			}else if(checkedId == R.id.rb_no){
				Utils.showToast(context, getString(R.string.reenter_annexure));
				annexureEt.setText("");
				// clearCheck calls this listener again with no checked id, which matches neither
				// branch, so the re-entry does nothing.
				radioGroup.clearCheck();
				annexureLayout.setVisibility(View.GONE);
				amountLayout.setVisibility(View.GONE);
				nextBtn.setVisibility(View.GONE);
				Utils.showSimpleAlert(CmsHeroScreen.this, getString(R.string.reenter_annexure));
			}
		}
	};

	private void goNext(){	
		Intent intent=new Intent(CmsHeroScreen.this,CmsOtpScreen.class);
		// FLAG_ACTIVITY_FORWARD_RESULT hands this activity's result target to the OTP screen.
		// finish() then removes this screen from the back stack.
		intent.addFlags(Intent.FLAG_ACTIVITY_FORWARD_RESULT);
		startActivity(intent);
		finish();
	}

}
