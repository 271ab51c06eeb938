package maha;

import android.view.View;

import org.egram.aepslib.aeps.kotakAeps.KotakBalanceInquiryActivity;

/**
 * Validates the entered Aadhaar number or VID before a Kotak balance inquiry.
 */
public class KotakBalanceSubmitListener implements View.OnClickListener {
    public final KotakBalanceInquiryActivity activity;

    /**
     * Instantiates a new Kotak balance submit listener.
     *
     * @param activity the activity
     */
    public KotakBalanceSubmitListener(KotakBalanceInquiryActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {


        // Spaces are stripped first, so input typed in groups such as "1234 5678 9012" is checked
        // as twelve characters. Either a valid Aadhaar number or a valid VID proceeds.
        if (AadharValidator.isValid(KotakBalanceInquiryActivity.getInputField(activity).getText().toString().replace(" ", "")) || AadharValidator.isValidVid(KotakBalanceInquiryActivity.getInputField(activity).getText().toString().replace(" ", ""))) {

            activity.proceedWithInquiry();

        } else {


            // Rejected input of exactly twelve characters gets the Aadhaar message; any other
            // length is assumed to be a VID attempt.
            if (KotakBalanceInquiryActivity.getInputField(activity).getText().toString().replace(" ", "").length() == 12) {
                new MessageDialog().show(KotakBalanceInquiryActivity.getParentLayout(activity), "Please enter valid Aadhar Number!", ResourceIds.Id);

            } else {
                new MessageDialog().show(KotakBalanceInquiryActivity.getParentLayout(activity), "Please enter valid VID!", ResourceIds.Id);
            }
        }

    }
}
