/*
 * Runs an ICICI cash withdrawal on the capture screen with the Evolute and Secugen devices. The
 * submit button goes to IciciWithdrawClickListener with this activity, and verify is the public
 * way to start capture. onCaptured posts the PID string with the form to AepsClient's
 * iciciWithdraw call, and IciciWithdrawCallback handles the reply. The static getters expose the
 * inherited fields, the activity as a Context, and the amount limits.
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

import maha.AppConfig;
import maha.IciciEvoluteStoreListener;
import maha.IciciSecugenStoreListener;
import maha.IciciWithdrawCallback;
import maha.IciciWithdrawClickListener;

/**
 * Cash withdrawal through ICICI; the reply opens IciciAepsReceiptActivity.
 */
public class IciciCashWithdrawActivity extends AepsCaptureActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle(R.string.aeps_icici_bank);
        device("Evolute", "com.evolute.rdservice", new IciciEvoluteStoreListener(this));
        device("Secugen", "com.secugen.rdservice", new IciciSecugenStoreListener(this));
        findViewById(R.id.aeps_submit).setOnClickListener(new IciciWithdrawClickListener(this));
    }

    /**
     * Starts the inherited capture step; nothing is checked in this method.
     */
    public void verify() {
        capture();
    }

    @Override
    protected String pidKey() {
        return "IciciPidData";
    }

    @Override
    protected void onCaptured(String pidData) {
        AepsClient.api().iciciWithdraw(request(pidData)).enqueue(new IciciWithdrawCallback(this, progress()));
    }

    public static View getRootView(IciciCashWithdrawActivity activity) {
        return activity.root;
    }

    public static Context getContext(IciciCashWithdrawActivity activity) {
        return activity;
    }

    public static TextView getBankNameField(IciciCashWithdrawActivity activity) {
        return activity.bankName;
    }

    public static TextView getNameField(IciciCashWithdrawActivity activity) {
        return activity.customerName;
    }

    /**
     * The activity argument is not read. These limits come from getMinWithdrawAmount and
     * getMaxWithdrawAmount, not the getMinAmount and getMaxAmount that the default-bank withdrawal
     * uses.
     */
    public static float getMinAmount(IciciCashWithdrawActivity activity) {
        return AppConfig.getInstance().getMinWithdrawAmount();
    }

    public static float getMaxAmount(IciciCashWithdrawActivity activity) {
        return AppConfig.getInstance().getMaxWithdrawAmount();
    }

    public static EditText getAmountField(IciciCashWithdrawActivity activity) {
        return activity.amount;
    }

    public static EditText getAadharField(IciciCashWithdrawActivity activity) {
        return activity.aadhaar;
    }
}
