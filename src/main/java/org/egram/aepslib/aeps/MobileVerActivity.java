/*
 * Collects the mobile number and customer name for the default bank, with no OTP step. It then
 * starts BalanceInquiryActivity or CashWithdrawActivity according to TransactionType. The next
 * screen is started with FLAG_ACTIVITY_FORWARD_RESULT and this one finishes, so the result that
 * screen sets reaches the dashboard directly.
 */
package org.egram.aepslib.aeps;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;

import androidx.appcompat.app.AppCompatActivity;

import org.egram.aepslib.DashboardActivity;
import org.egram.aepslib.R;

import maha.MessageDialog;
import maha.MessageType;

/**
 * Default bank: takes the customer's name and mobile number, then opens the transaction screen
 * named by the TransactionType extra, passing the dashboard's result request on.
 */
public class MobileVerActivity extends AppCompatActivity {
    private View root;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.aeps_mobile);
        root = findViewById(R.id.aeps_root);
        // This flow sends no OTP, so the shared layout's send button is hidden.
        findViewById(R.id.aeps_send_otp).setVisibility(View.GONE);
        // Preset so that leaving with Back reports a cancellation to the dashboard.
        setResult(RESULT_CANCELED, DashboardActivity.canceled());
        findViewById(R.id.aeps_submit).setOnClickListener(v -> proceed());
    }

    private void proceed() {
        String mobile = ((EditText) findViewById(R.id.aeps_mobile)).getText().toString().replace(" ", "");
        String type = getIntent().getStringExtra("TransactionType");
        Class<?> screen = "BalanceInquiryActivity".equals(type) ? BalanceInquiryActivity.class
                : "CashWithdrawActivity".equals(type) ? CashWithdrawActivity.class : null;
        // Spaces are removed first, so "98765 43210" counts as 10 characters. The number is
        // checked before the type, so a bad number is reported even for an unknown service.
        if (mobile.length() != 10) {
            new MessageDialog().show(root, "Please enter customer's 10 digit mobile number!", MessageType.ERROR);
        } else if (screen == null) {
            new MessageDialog().show(root, "Sorry, This service is not available right now!", MessageType.ERROR);
        } else {
            startActivity(new Intent(this, screen).putExtra("TransactionType", type)
                    .putExtra("edit_mobile_verify", mobile)
                    .putExtra("customerName", ((EditText) findViewById(R.id.aeps_customer_name)).getText().toString().trim())
                    .addFlags(Intent.FLAG_ACTIVITY_FORWARD_RESULT));
            finish();
        }
    }
}
