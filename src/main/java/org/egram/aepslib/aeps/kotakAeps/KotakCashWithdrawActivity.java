/*
 * Runs a Kotak AePS cash withdrawal on top of AepsCaptureActivity's form. onCreate hides the
 * customer-name field, registers two RD-service packages, each with its own listener, and wires
 * the submit button to KotakWithdrawClickListener. verify() starts capture(). The captured PID
 * block comes back through onCaptured, which posts request(pidData) to the kotakWithdraw path and
 * hands the reply to KotakWithdrawCallback along with a progress indicator. The static getters let
 * those listener and callback classes, which sit in another package, reach this activity's views,
 * its context and the configured withdrawal limits.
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

import maha.AppConfig;
import maha.KotakSclStoreListener;
import maha.KotakWithdrawCallback;
import maha.KotakWithdrawClickListener;
import maha.KotakWithdrawSecugenInstallListener;

/**
 * Cash withdrawal through Kotak; the reply opens KotakAepsReceiptActivity.
 */
public class KotakCashWithdrawActivity extends AepsCaptureActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The base class runs first, because the lines below touch the inherited fields
        // customerName and aadhaar.
        super.onCreate(savedInstanceState);
        setTitle(R.string.aeps_kotak_bank);
        customerName.setVisibility(View.GONE);
        aadhaar.setHint(R.string.aeps_aadhaar_vid);
        device("Morpho", "com.scl.rdservice", new KotakSclStoreListener(this));
        device("Secugen", "com.secugen.rdservice", new KotakWithdrawSecugenInstallListener(this));
        findViewById(R.id.aeps_submit).setOnClickListener(new KotakWithdrawClickListener(this));
    }

    public void verify() {
        capture();
    }

    @Override
    protected String pidKey() {
        return "IciciPidData";
    }

    @Override
    protected void onCaptured(String pidData) {
        // The request built from the PID data is enqueued asynchronously, so the reply is handled
        // in KotakWithdrawCallback and not here.
        AepsClient.api().kotakWithdraw(request(pidData)).enqueue(new KotakWithdrawCallback(this, progress()));
    }

    public static View getRootView(KotakCashWithdrawActivity activity) {
        return activity.root;
    }

    /**
     * Returns the same view as getRootView.
     */
    public static View getParentLayout(KotakCashWithdrawActivity activity) {
        return activity.root;
    }

    public static Context getContext(KotakCashWithdrawActivity activity) {
        return activity;
    }

    public static TextView getBankNameField(KotakCashWithdrawActivity activity) {
        return activity.bankName;
    }

    /**
     * Both limits come from the AppConfig singleton, not from the activity passed in.
     */
    public static float getMinAmount(KotakCashWithdrawActivity activity) {
        return AppConfig.getInstance().getMinWithdrawAmount();
    }

    public static float getMaxAmount(KotakCashWithdrawActivity activity) {
        return AppConfig.getInstance().getMaxWithdrawAmount();
    }

    public static EditText getAmountField(KotakCashWithdrawActivity activity) {
        return activity.amount;
    }

    public static EditText getAadharField(KotakCashWithdrawActivity activity) {
        return activity.aadhaar;
    }
}
