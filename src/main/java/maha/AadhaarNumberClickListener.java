/*
 * Click handler for the Aadhaar field's submit button on a balance inquiry screen: it validates
 * the typed number and either lets the screen go on or shows an error.
 */
package maha;

import android.view.View;

import org.egram.aepslib.aeps.iciciAeps.IciciBalanceInquiryActivity;

public class AadhaarNumberClickListener implements  View.OnClickListener{


    public final IciciBalanceInquiryActivity activity;


    public AadhaarNumberClickListener(IciciBalanceInquiryActivity activity) {


        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        // Spaces are removed before validation, so a number typed in space-separated blocks is
        // checked as one run of digits.
        if (AadharValidator.isValidAadhar(IciciBalanceInquiryActivity.getAadhaarInput(activity).getText().toString().replace(" ", ""))) {
            activity.onAadhaarValid();
        } else {

            new MessageDialog().showMessage(IciciBalanceInquiryActivity.getParentLayout(activity), "Please enter valid Aadhar Number!", MessageType.ERROR);
        }
    }

}
