/*
 * Validates the withdrawal form when submit is clicked. It calls proceedTransaction only if the
 * amount lies within the activity's bounds and the Aadhar text passes AadharValidator; otherwise
 * exactly one error message is shown.
 */
package maha;

import android.view.View;

import org.egram.aepslib.aeps.CashWithdrawActivity;

public class CashWithdrawSubmitListener implements View.OnClickListener {

    public final CashWithdrawActivity cashWithdrawActivity;

    public CashWithdrawSubmitListener(CashWithdrawActivity activity) {
        this.cashWithdrawActivity = activity;
    }

    @Override
    public void onClick(View view) {
        // Empty or non-numeric amount text counts as below the minimum and gets its message. Both
        // bounds are inclusive, so an amount equal to min or max passes.
        float amount;
        try {
            amount = Float.parseFloat(CashWithdrawActivity.getAmountInput(cashWithdrawActivity).getText().toString());
        } catch (NumberFormatException e) {
            amount = Float.NEGATIVE_INFINITY;
        }
        // Example: with a minimum of 100 and a maximum of 10000, an entry of 50 fails here, 20000
        // fails the next check, and 100 or 10000 pass both.
        if (CashWithdrawActivity.getMinAmount(cashWithdrawActivity) > amount) {
            // The bounds are read from the activity, while the message quotes the values held in
            // AppConfig.
            new MessageDialog().show(CashWithdrawActivity.getRootLayout(cashWithdrawActivity), "Amount should be more than ₹" + AppConfig.getInstance().getMinAmount() + "!", MessageType.ERROR);
        } else if (CashWithdrawActivity.getMaxAmount(cashWithdrawActivity) < amount) {
            new MessageDialog().show(CashWithdrawActivity.getRootLayout(cashWithdrawActivity), "Amount should be less than ₹" + AppConfig.getInstance().getMaxAmount() + "!", MessageType.ERROR);
        } else {
            // Spaces are removed first, so an entry typed in groups such as "1234 5678 9012"
            // reaches the validator as one twelve-digit string.
            String aadhar = CashWithdrawActivity.getAadharInput(cashWithdrawActivity).getText().toString().replace(" ", "");
            boolean isValid = AadharValidator.isValid(aadhar);
            if (isValid) {
                cashWithdrawActivity.proceedTransaction();
            } else {
                new MessageDialog().show(CashWithdrawActivity.getRootLayout(cashWithdrawActivity), "Please enter valid Aadhar Number!", MessageType.ERROR);
            }
        }
    }
}
