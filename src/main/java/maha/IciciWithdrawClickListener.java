/*
 * Validates the ICICI withdrawal form when the button is clicked. The amount must lie within the
 * activity's minimum and maximum. Then the Aadhaar field, with spaces removed, must pass
 * AadharValidator.isValid. Only then is activity.verify() called; each failing check shows one
 * message and stops.
 */
package maha;

import android.view.View;

import org.egram.aepslib.aeps.iciciAeps.IciciCashWithdrawActivity;

public class IciciWithdrawClickListener implements View.OnClickListener {

    public final IciciCashWithdrawActivity activity;

    public IciciWithdrawClickListener(IciciCashWithdrawActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        // An empty or non-numeric amount counts as below the minimum and gets its message. Both
        // limits are inclusive, so equal amounts pass.
        float amount;
        try {
            // Float.parseFloat ignores leading and trailing whitespace, so " 500 " parses as 500.
            amount = Float.parseFloat(IciciCashWithdrawActivity.getAmountField(activity).getText().toString());
        } catch (NumberFormatException e) {
            amount = Float.NEGATIVE_INFINITY;
        }
        // Example with min 100 and max 10000: "50" fails here, "100" and "10000" pass both checks,
        // and "10001" fails the next one.
        if(IciciCashWithdrawActivity.getMinAmount(activity)>amount){
            new MessageDialog().show(IciciCashWithdrawActivity.getRootView(activity),"Amount should be more than ₹"+ AppConfig.getInstance().getMinWithdrawAmount()+"!",MessageStyle.ERROR);
        }else if(IciciCashWithdrawActivity.getMaxAmount(activity)<amount) {
            new MessageDialog().show(IciciCashWithdrawActivity.getRootView(activity),"Amount should be less than ₹"+ AppConfig.getInstance().getMaxWithdrawAmount()+"!",MessageStyle.ERROR);
        }else{
            // "1234 5678 9012" becomes "123456789012" before validation. Only plain spaces are
            // removed.
            if(AadharValidator.isValid(IciciCashWithdrawActivity.getAadharField(activity).getText().toString().replace(" ",""))){
                activity.verify();
            }else{
                new MessageDialog().show(IciciCashWithdrawActivity.getRootView(activity),"Please enter valid Aadhar Number!",MessageStyle.ERROR);
            }
        }
    }
}
