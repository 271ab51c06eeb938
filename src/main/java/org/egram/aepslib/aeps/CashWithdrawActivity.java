/*
 * Runs a cash withdrawal on top of AepsCaptureActivity. onCreate lists three fingerprint devices
 * and hands the submit button to CashWithdrawSubmitListener along with this activity.
 * proceedTransaction is the public way to start capture from outside the class. onCaptured sends
 * the PID string, with the form built by request, to AepsClient's withdraw call, and
 * CashWithdrawResponseCallback handles the reply with a progress indicator. The static getters
 * expose the inherited fields and the configured amount limits.
 */
package org.egram.aepslib.aeps;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import org.egram.aepslib.R;
import org.egram.aepslib.api.AepsClient;

import maha.AppConfig;
import maha.CashSecugenStoreListener;
import maha.CashWithdrawRdInstallListener;
import maha.CashWithdrawResponseCallback;
import maha.CashWithdrawSubmitListener;
import maha.SclInstallClickListener;

/**
 * Cash withdrawal at the default bank: amount, bank, name and Aadhaar number, then the
 * fingerprint; the reply opens AepsReceiptActivity.
 */
public class CashWithdrawActivity extends AepsCaptureActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle(R.string.aeps_cash_withdraw);
        // Unlike the balance inquiry, this screen offers Morpho (com.scl.rdservice) and has no
        // Evolute row.
        device("Mantra", "com.mantra.rdservice", new CashWithdrawRdInstallListener(this));
        device("Secugen", "com.secugen.rdservice", new CashSecugenStoreListener(this));
        device("Morpho", "com.scl.rdservice", new SclInstallClickListener(this));
        findViewById(R.id.aeps_submit).setOnClickListener(new CashWithdrawSubmitListener(this));
    }

    /**
     * Public entry to the inherited capture step, for callers outside the class.
     */
    public void proceedTransaction() {
        capture();
    }

    @Override
    protected String pidKey() {
        return "pidData";
    }

    @Override
    protected void onCaptured(String pidData) {
        AepsClient.api().withdraw(request(pidData)).enqueue(new CashWithdrawResponseCallback(this, progress()));
    }

    /**
     * The activity argument is not read; the limits come from the shared AppConfig instance, while
     * ICICI withdrawals read separate min and max values.
     */
    public static float getMinAmount(CashWithdrawActivity activity) {
        return AppConfig.getInstance().getMinAmount();
    }

    public static float getMaxAmount(CashWithdrawActivity activity) {
        return AppConfig.getInstance().getMaxAmount();
    }

    public static EditText getAmountInput(CashWithdrawActivity activity) {
        return activity.amount;
    }

    public static EditText getAadharInput(CashWithdrawActivity activity) {
        return activity.aadhaar;
    }

    public static TextView getBankNameView(CashWithdrawActivity activity) {
        return activity.bankName;
    }

    public static TextView getCustomerNameView(CashWithdrawActivity activity) {
        return activity.customerName;
    }

    /**
     * getRootLayout, getRootView and getParentLayout all return the same root view.
     */
    public static View getRootLayout(CashWithdrawActivity activity) {
        return activity.root;
    }

    public static View getRootView(CashWithdrawActivity activity) {
        return activity.root;
    }

    public static View getParentLayout(CashWithdrawActivity activity) {
        return activity.root;
    }
}
