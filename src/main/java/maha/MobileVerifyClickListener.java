/*
 * Handles the button on the mobile verification screen. When the activity's status equals "Exist"
 * (case ignored), it strips spaces from the mobile field and sends an OTP if exactly ten
 * characters remain. Otherwise it shows a prompt. Any other status makes the click do nothing.
 */
package maha;

import android.text.TextUtils;
import android.view.View;

import org.egram.aepslib.aeps.MobileVerifyActivity;

public class MobileVerifyClickListener implements View.OnClickListener {

    public final MobileVerifyActivity activity;

    public MobileVerifyClickListener(MobileVerifyActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        if (MobileVerifyActivity.getStatus(activity).equalsIgnoreCase("Exist")) {
            String mobile = MobileVerifyActivity.getMobileField(activity).getText().toString().replace(" ","");
            if (TextUtils.isEmpty(mobile)) {
                new MessageDialog().show(MobileVerifyActivity.getRootView(activity),"Please enter customer's 10 digit mobile number!",MessageStyle.ERROR);
            } else if (mobile.length() == 10) {
                MobileVerifyActivity.sendOtp(activity,mobile);
            }else{
                new MessageDialog().show(MobileVerifyActivity.getRootView(activity),"Please enter customer's 10 digit mobile number!",MessageStyle.ERROR);
            }
        }
    }
}
