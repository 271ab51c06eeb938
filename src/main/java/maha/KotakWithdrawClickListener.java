package maha;

import android.view.View;

import org.egram.aepslib.aeps.kotakAeps.KotakCashWithdrawActivity;

/**
 * Checks the withdraw form in a fixed order: amount limits first, then the Aadhaar/VID field.
 * verify() is called only when every check passes.
 */
public class KotakWithdrawClickListener implements View.OnClickListener {

    public final KotakCashWithdrawActivity activity;

    public KotakWithdrawClickListener(KotakCashWithdrawActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        // An empty or non-numeric amount counts as below the minimum and gets its message. Both
        // limits are inclusive, so equal amounts pass.
        float amount;
        try {
            amount = Float.parseFloat(KotakCashWithdrawActivity.getAmountField(activity).getText().toString());
        } catch (NumberFormatException e) {
            amount = Float.NEGATIVE_INFINITY;
        }
        if(KotakCashWithdrawActivity.getMinAmount(activity)>amount){
            new MessageDialog().show(KotakCashWithdrawActivity.getRootView(activity),"Amount should be more than ₹"+ AppConfig.getInstance().getMinWithdrawAmount()+"!",MessageStyle.ERROR);
        }else if(KotakCashWithdrawActivity.getMaxAmount(activity)<amount) {
            new MessageDialog().show(KotakCashWithdrawActivity.getRootView(activity),"Amount should be less than ₹"+ AppConfig.getInstance().getMaxWithdrawAmount()+"!",MessageStyle.ERROR);
        }else{
            // Spaces are stripped first, so grouped input is validated as a bare string. Either a
            // valid Aadhaar number or a valid VID proceeds.
            if(AadharValidator.isValid(KotakCashWithdrawActivity.getAadharField(activity).getText().toString().replace(" ","")) || AadharValidator.isValidVid(KotakCashWithdrawActivity.getAadharField(activity).getText().toString().replace(" ",""))){
                activity.verify();
            }else{
                // Once validation fails, the length picks the message: exactly 12 characters gets
                // the Aadhaar message, and any other length gets the VID message.
                if(KotakCashWithdrawActivity.getAadharField(activity).getText().toString().replace(" ","").length()==12){
                    new MessageDialog().show(KotakCashWithdrawActivity.getRootView(activity),"Please enter valid Aadhar Number!",MessageStyle.ERROR);
                }else{
                    new MessageDialog().show(KotakCashWithdrawActivity.getRootView(activity),"Please enter valid VID!",MessageStyle.ERROR);
                }
            }
        }
    }
}
