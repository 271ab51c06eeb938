package org.egram.aepslib;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.google.gson.JsonObject;

import org.egram.aepslib.aeps.ChangeDeviceRegisterActivity;
import org.egram.aepslib.aeps.ReportRedeemActivity;
import org.egram.aepslib.api.AepsClient;
import org.egram.aepslib.api.AepsRequest;

import maha.DashboardTransactionCallback;
import maha.LocationChecker;

/**
 * The AePS entry screen, opened by the host for a result with the BC's saltKey, secretKey, BcId,
 * UserId, bcEmailId, Phone1 and cpid. Each service tile checks the BC's status with the server;
 * DashboardTransactionCallback then routes to the mobile verification of that bank. The result
 * reaches the host from the receipt (RESULT_OK, TransactionType, Response) or, when the user
 * leaves earlier, as RESULT_CANCELED with StatusCode and Message.
 */
public class DashboardActivity extends AppCompatActivity {
    public static final int LOCATION_REQUEST = 4301;
    public LocationChecker locationChecker;
    private View root;
    private String defaultBankName, iciciBankName, kotakBankName;

    /** The result a screen of the chain leaves when the user backs out of it. */
    public static Intent canceled() {
        return new Intent().putExtra("StatusCode", "").putExtra("Message", "Canceled");
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.aeps_dashboard);
        setTitle(R.string.aeps_title);
        root = findViewById(R.id.aeps_root);
        Intent intent = getIntent();
        AepsClient.bcId = intent.getStringExtra("BcId");
        AepsClient.userId = intent.getStringExtra("UserId");
        AepsClient.secretKey = intent.getStringExtra("secretKey");
        AepsClient.cpid = intent.getStringExtra("cpid");
        ((TextView) findViewById(R.id.aeps_bc_id)).setText("BC " + AepsClient.bcId + " · " + intent.getStringExtra("Phone1"));
        defaultBankName = getString(R.string.aeps_default_bank);
        iciciBankName = getString(R.string.aeps_icici_bank);
        kotakBankName = getString(R.string.aeps_kotak_bank);
        setResult(RESULT_CANCELED, canceled());
        tile(R.id.aeps_balance, "BalanceInquiryActivity");
        tile(R.id.aeps_cash, "CashWithdrawActivity");
        tile(R.id.aeps_icici_balance, "IciciBalanceInquiryActivity");
        tile(R.id.aeps_icici_cash, "IciciCashWithdrawActivity");
        tile(R.id.aeps_kotak_balance, "KotakBalanceInquiryActivity");
        tile(R.id.aeps_kotak_cash, "KotakCashWithdrawActivity");
        findViewById(R.id.aeps_report).setOnClickListener(v -> startActivity(new Intent(this, ReportRedeemActivity.class)));
        findViewById(R.id.aeps_change_device).setOnClickListener(v -> startActivity(new Intent(this, ChangeDeviceRegisterActivity.class)));
        locationChecker = new LocationChecker(this, LOCATION_REQUEST);
        locationChecker.check();
    }

    private void tile(int id, String activityName) {
        findViewById(id).setOnClickListener(v -> {
            JsonObject data = new JsonObject();
            data.addProperty("bcId", AepsClient.bcId);
            data.addProperty("userId", AepsClient.userId);
            data.addProperty("cpid", AepsClient.cpid);
            data.addProperty("service", activityName);
            Dialog progress = ProgressDialog.show(this, null, getString(R.string.aeps_wait), true, false);
            retryStatusCheck(this, activityName, data.toString(), AepsClient.secretKey, progress, false);
        });
    }

    /** Asks the server for the BC's status for a service; retry asks the bank to complete a pending activation. */
    public static void retryStatusCheck(DashboardActivity activity, String activityName, String requestData, String requestKey, Dialog progressDialog, boolean retry) {
        AepsRequest request = new AepsRequest();
        request.requestData = requestData;
        request.requestKey = requestKey;
        request.retry = retry;
        String bankName = activityName.startsWith("Icici") ? activity.iciciBankName
                : activityName.startsWith("Kotak") ? activity.kotakBankName : activity.defaultBankName;
        AepsClient.api().status(request).enqueue(new DashboardTransactionCallback(activity, activityName, progressDialog, bankName, requestData, requestKey));
    }

    /** A notice; for "aeps" (the BC is not approved yet) its OK closes the dashboard with the notice as result. */
    public void showStatusDialog(String title, String message, String tag) {
        new AlertDialog.Builder(this).setTitle(title).setMessage(message).setCancelable(false)
                .setPositiveButton(android.R.string.ok, (dialog, which) -> {
                    if (tag.equals("aeps")) {
                        setResult(RESULT_CANCELED, new Intent().putExtra("StatusCode", "P").putExtra("Message", message));
                        finish();
                    }
                }).show();
    }

    public static String getDefaultBankName(DashboardActivity activity) {
        return activity.defaultBankName;
    }

    public static String getIciciBankName(DashboardActivity activity) {
        return activity.iciciBankName;
    }

    public static String getKotakBankName(DashboardActivity activity) {
        return activity.kotakBankName;
    }

    public static Context getActivityContext(DashboardActivity activity) {
        return activity;
    }

    public static View getRootLayout(DashboardActivity activity) {
        return activity.root;
    }
}
