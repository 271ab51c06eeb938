/*
 * Runs a Kotak balance inquiry on the capture screen, where the customer may enter an Aadhaar
 * number or a VID in the same field. Four devices are listed, and the submit button goes to
 * KotakBalanceSubmitListener with this activity. proceedWithInquiry starts capture. onCaptured
 * posts the PID string with the form to AepsClient's kotakBalance call, and
 * KotakBalanceInquiryCallback handles the reply.
 */
package org.egram.aepslib.aeps.kotakAeps;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import org.egram.aepslib.R;
import org.egram.aepslib.aeps.AepsCaptureActivity;
import org.egram.aepslib.api.AepsClient;

import maha.EvoluteInstallClickListener;
import maha.KotakBalanceInquiryCallback;
import maha.KotakBalanceSclInstallListener;
import maha.KotakBalanceSubmitListener;
import maha.MantraInstallClickListener;
import maha.SecugenInstallClickListener;

/**
 * Balance inquiry through Kotak, by Aadhaar number or VID; the reply opens
 * KotakAepsReceiptActivity.
 */
public class KotakBalanceInquiryActivity extends AepsCaptureActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle(R.string.aeps_kotak_bank);
        // Amount and customer name are hidden, leaving the bank and the Aadhaar/VID field for
        // input.
        amount.setVisibility(View.GONE);
        customerName.setVisibility(View.GONE);
        // The field is reused for either identifier, so only its hint changes.
        aadhaar.setHint(R.string.aeps_aadhaar_vid);
        device("Evolute", "com.evolute.rdservice", new EvoluteInstallClickListener(this));
        device("Mantra", "com.mantra.rdservice", new MantraInstallClickListener(this));
        device("Secugen", "com.secugen.rdservice", new SecugenInstallClickListener(this));
        device("Morpho", "com.scl.rdservice", new KotakBalanceSclInstallListener(this));
        findViewById(R.id.aeps_submit).setOnClickListener(new KotakBalanceSubmitListener(this));
    }

    public void proceedWithInquiry() {
        capture();
    }

    @Override
    protected String pidKey() {
        // Kotak shares the "IciciPidData" key with the ICICI screens.
        return "IciciPidData";
    }

    @Override
    protected void onCaptured(String pidData) {
        AepsClient.api().kotakBalance(request(pidData)).enqueue(new KotakBalanceInquiryCallback(this, progress()));
    }

    /**
     * getRootLayout and getParentLayout return the same root view.
     */
    public static View getRootLayout(KotakBalanceInquiryActivity activity) {
        return activity.root;
    }

    public static View getParentLayout(KotakBalanceInquiryActivity activity) {
        return activity.root;
    }

    public static Context getActivityContext(KotakBalanceInquiryActivity activity) {
        return activity;
    }

    public static TextView getBankNameField(KotakBalanceInquiryActivity activity) {
        return activity.bankName;
    }

    /**
     * Returns the Aadhaar field, which here holds either an Aadhaar number or a VID.
     */
    public static EditText getInputField(KotakBalanceInquiryActivity activity) {
        return activity.aadhaar;
    }
}
