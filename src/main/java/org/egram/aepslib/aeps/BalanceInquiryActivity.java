/*
 * Runs a balance inquiry on top of AepsCaptureActivity. onCreate hides the amount field, lists
 * three fingerprint devices, and checks the Aadhaar number before it starts capture. onCaptured
 * sends the PID string, with the form built by request, to AepsClient's balance call.
 * BalanceInquiryResponseCallback then handles the reply, along with a progress indicator. The
 * static getters hand the inherited views to code outside the class.
 */
package org.egram.aepslib.aeps;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import org.egram.aepslib.R;
import org.egram.aepslib.api.AepsClient;

import maha.AadharValidator;
import maha.BalanceInquiryResponseCallback;
import maha.BalanceMantraStoreListener;
import maha.BalanceSecugenStoreListener;
import maha.EvoluteDriverInstallListener;
import maha.MessageDialog;
import maha.MessageType;

/**
 * Balance inquiry at the default bank: the customer's bank, name and Aadhaar number, then the
 * fingerprint; the reply opens AepsReceiptActivity.
 */
public class BalanceInquiryActivity extends AepsCaptureActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle(R.string.aeps_balance_inquiry);
        // A balance inquiry moves no money, so the amount field is hidden.
        amount.setVisibility(View.GONE);
        // Each row pairs a device name with its RD service package and the listener object it is
        // given.
        device("Mantra", "com.mantra.rdservice", new BalanceMantraStoreListener(this));
        device("Secugen", "com.secugen.rdservice", new BalanceSecugenStoreListener(this));
        device("Evolute", "com.evolute.rdservice", new EvoluteDriverInstallListener(this));
        findViewById(R.id.aeps_submit).setOnClickListener(v -> {
            // Spaces are removed before validation, so a number typed in groups is checked as one
            // run of digits.
            if (AadharValidator.isValid(aadhaar.getText().toString().replace(" ", ""))) {
                capture();
            } else {
                new MessageDialog().show(root, "Please enter valid Aadhar Number!", MessageType.ERROR);
            }
        });
    }

    @Override
    protected String pidKey() {
        // The default-bank screens use "pidData", while the ICICI and Kotak screens return
        // "IciciPidData".
        return "pidData";
    }

    @Override
    protected void onCaptured(String pidData) {
        AepsClient.api().balance(request(pidData)).enqueue(new BalanceInquiryResponseCallback(this, progress()));
    }

    public static TextView getBankNameView(BalanceInquiryActivity activity) {
        return activity.bankName;
    }

    public static TextView getCustomerNameView(BalanceInquiryActivity activity) {
        return activity.customerName;
    }

    /**
     * getParentLayout and getRootView both return the same root view.
     */
    public static View getParentLayout(BalanceInquiryActivity activity) {
        return activity.root;
    }

    public static View getRootView(BalanceInquiryActivity activity) {
        return activity.root;
    }
}
