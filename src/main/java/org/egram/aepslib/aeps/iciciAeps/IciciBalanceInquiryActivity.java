/*
 * Runs an ICICI balance inquiry on the capture screen. The amount field is hidden, only the
 * Evolute device is listed, and the submit button goes to AadhaarNumberClickListener with this
 * activity. onAadhaarValid starts capture. onCaptured posts the PID string with the form to
 * AepsClient's iciciBalance call, and IciciBalanceInquiryCallback handles the reply.
 */
package org.egram.aepslib.aeps.iciciAeps;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import org.egram.aepslib.R;
import org.egram.aepslib.aeps.AepsCaptureActivity;
import org.egram.aepslib.api.AepsClient;

import maha.AadhaarNumberClickListener;
import maha.IciciBalanceInquiryCallback;
import maha.IciciBalanceInquiryInstallListener;

/**
 * Balance inquiry through ICICI; the reply opens IciciAepsReceiptActivity.
 */
public class IciciBalanceInquiryActivity extends AepsCaptureActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle(R.string.aeps_icici_bank);
        amount.setVisibility(View.GONE);
        device("Evolute", "com.evolute.rdservice", new IciciBalanceInquiryInstallListener(this));
        findViewById(R.id.aeps_submit).setOnClickListener(new AadhaarNumberClickListener(this));
    }

    /**
     * Public entry to the inherited capture step, for callers outside the class.
     */
    public void onAadhaarValid() {
        capture();
    }

    @Override
    protected String pidKey() {
        // The ICICI and Kotak screens return "IciciPidData" where the default bank uses "pidData".
        return "IciciPidData";
    }

    @Override
    protected void onCaptured(String pidData) {
        AepsClient.api().iciciBalance(request(pidData)).enqueue(new IciciBalanceInquiryCallback(this, progress()));
    }

    public static EditText getAadhaarInput(IciciBalanceInquiryActivity activity) {
        return activity.aadhaar;
    }

    public static View getParentLayout(IciciBalanceInquiryActivity activity) {
        return activity.root;
    }

    /**
     * Returns the activity itself as a Context.
     */
    public static Context getActivityContext(IciciBalanceInquiryActivity activity) {
        return activity;
    }

    public static TextView getBankNameField(IciciBalanceInquiryActivity activity) {
        return activity.bankName;
    }

    public static TextView getCustomerNameField(IciciBalanceInquiryActivity activity) {
        return activity.customerName;
    }
}
