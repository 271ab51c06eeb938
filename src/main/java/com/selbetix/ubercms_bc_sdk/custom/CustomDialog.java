/*
 * Shows a message with an OK button and, depending on its flags, ends the host screen. When close
 * is false, OK only dismisses the dialog. When close is true, the first set flag among uber,
 * history, denom and ref decides which screen type the host activity is cast to and has its
 * closeError(msg) called; with none set, the host is treated as LoginScreen and finished. The
 * activity passed in must match the chosen flag, or the cast throws ClassCastException.
 */
package com.selbetix.ubercms_bc_sdk.custom;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.TextView;

import com.selbetix.ubercms_bc_sdk.CmsIciciDenominationsScreen;
import com.selbetix.ubercms_bc_sdk.ConfirmationScreen;
import com.selbetix.ubercms_bc_sdk.HistoryScreen;
import com.selbetix.ubercms_bc_sdk.LoginScreen;
import com.selbetix.ubercms_bc_sdk.R;
import com.selbetix.ubercms_bc_sdk.ReferenceScreen;

public class CustomDialog extends Dialog {
	private TextView messageTv;
	private Button okBtn;
	private boolean close,ref;
	Activity activity;
	private String msg;
	private boolean history,denom;
	private boolean uber;

	/**
	 * Flag order matters: uber is checked first, then history, denom and ref, so at most one
	 * branch runs even if several are true.
	 */
	public CustomDialog(Activity activity, String msg, boolean close, boolean uber, boolean history,boolean denom,boolean ref) {
		super(activity, R.style.CustomAlertDialog);
		this.activity = activity;
		this.msg = msg;
		this.close = close;
		this.uber = uber;
		this.history = history;
		this.denom  = denom;
		this.ref = ref;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// A window feature must be requested before the content view is set, or Android throws.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.fingpay_custom_dialog);
		messageTv = (TextView) findViewById(R.id.tv_message_fingpay);
		messageTv.setText(msg);
		okBtn = (Button) findViewById(R.id.btn_ok_fingpay);
		okBtn.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View view) {
				dismiss();
				if (close) {
					if (uber) {
						ConfirmationScreen confirmActivity = (ConfirmationScreen) activity;

						if (confirmActivity != null) {
							confirmActivity.closeError(msg);
						}
					}else if(history){
						HistoryScreen historyActivity = (HistoryScreen) activity;
						if (historyActivity != null) {
							// The history screen is asked to finish before closeError runs, so
							// closeError receives the message on an activity that is already
							// finishing.
							activity.finish();
							historyActivity.closeError(msg);
						}
					}else if(denom){
						CmsIciciDenominationsScreen confirmActivity = (CmsIciciDenominationsScreen) activity;

						if (confirmActivity != null) {
							confirmActivity.closeError(msg);
						}
					}else if(ref){
						ReferenceScreen refActivity = (ReferenceScreen) activity;
						if (refActivity != null) {
							refActivity.closeError(msg);
						}
					}else {
						// Fallback when close is set but no screen flag is: the host is cast to
						// LoginScreen and simply finished.
						LoginScreen confirmActivity = (LoginScreen) activity;

						if (confirmActivity != null) {
							activity.finish();
						}
					}
				}else{
					dismiss();
				}
			}
		});
	}
}
