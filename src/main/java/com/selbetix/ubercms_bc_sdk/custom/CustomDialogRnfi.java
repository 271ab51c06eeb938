/*
 * Shows a message with an OK button that always dismisses the dialog and, when logout or close is
 * set, also finishes the host activity.
 */
package com.selbetix.ubercms_bc_sdk.custom;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.TextView;

import com.selbetix.ubercms_bc_sdk.R;

public class CustomDialogRnfi extends Dialog {
	private TextView messageTv;
	private Button okBtn;
	private boolean close;
	Activity activity;
	private String msg;
	private boolean logout;

	public CustomDialogRnfi(Activity activity, String msg, boolean close, boolean logout) {
		super(activity, R.style.CustomAlertDialog);
		this.activity = activity;
		this.msg = msg;
		this.close = close;
		this.logout = logout;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.custom_dialog_new);
		messageTv = (TextView) findViewById(R.id.tv_message);
		messageTv.setText(msg);
		okBtn = (Button) findViewById(R.id.btn_ok);
		okBtn.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View view) {
				dismiss();
				// logout takes precedence: logout true finishes regardless of close; with logout
				// false, close alone decides, so (false, false) only dismisses.
				if (!logout) {
					if (close) {
						activity.finish();
					}
				} else {
					activity.finish();
				}
			}
		});
	}
}
