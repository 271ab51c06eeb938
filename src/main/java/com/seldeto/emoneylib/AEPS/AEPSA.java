/*
 * Collects a transaction type, a fingerprint device, a bank and the customer's Aadhaar number on
 * one screen, plus an amount for a withdrawal. captureFinger checks these in order and starts the
 * chosen device's RD service. onActivityResult takes its PID data, sends everything through
 * Utility.AepsMiniBank, and from the reply builds the result extras before finishing. The selected
 * positions are shared state: each indexes its matching list, and -1 means nothing chosen yet,
 * which captureFinger refuses.
 */
package com.seldeto.emoneylib.AEPS;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;

import com.google.android.material.snackbar.Snackbar;
import com.seldeto.emoneylib.DropdownDialog.DDD;
import com.seldeto.emoneylib.Object.IMiniBRes;
import com.seldeto.emoneylib.R;
import com.seldeto.emoneylib.Utils.LoaderDialog;
import com.seldeto.emoneylib.Utils.Utility;

import org.egram.aepslib.aeps.AepsCaptureActivity;

import java.util.ArrayList;
import java.util.Arrays;

import maha.AadharValidator;

/**
 * The SDK's AePS screen, opened by EMoneyLoginActivity with the outlet's login and SD details:
 * cash withdrawal, balance enquiry or mini statement for the customer's Aadhaar number and bank,
 * authorised by the fingerprint that the chosen device's RD service (another app) captures. The
 * SDK's server runs the transaction (AepsMiniBank); the screen ends with its outcome in the extras
 * the host reads.
 */
public class AEPSA extends AppCompatActivity {
    /**
     * Request code that tells the RD service's reply apart in onActivityResult.
     */
    private static final int RD_CAPTURE = 124;
    /**
     * Bounds of a withdrawal amount in rupees, both inclusive.
     */
    private static final int MIN_AMOUNT = 100, MAX_AMOUNT = 10000;
    /** The TYPE of each entry of arrayListType, as MAA passes them to the card reader's SDK. */
    private static final int[] TYPES = {2, 4, 7};
    /**
     * Indexed by selectedDevicePos, so its order must match arrayListDevice: position 0 opens the
     * first package for Mantra, and so on.
     */
    private static final String[] RD_PACKAGES = {"com.mantra.rdservice", "com.secugen.rdservice", "com.scl.rdservice"};

    private AlertDialog loader;
    private boolean intentIsErrorOutSide;
    private int intentUserID, intentOutletID, intentPartnerID;
    String intentPIN;
    private EditText aadhaarEt, amountEt;
    private View mainView, amountView;
    private DDD mDropDownDialog;
    TextView transactionType, deviceType, bankName, btnTxt;
    /**
     * Order matters: a position here also picks the TYPE from TYPES, and position 0 is the only
     * one that asks for and checks an amount.
     */
    ArrayList<String> arrayListType = new ArrayList<>(Arrays.asList("Cash Withdrawal", "Balance Enquiry", "Mini Statement"));
    ArrayList<String> arrayListDevice = new ArrayList<>(Arrays.asList("Mantra", "Secugen", "Morpho"));
    /**
     * Parallel lists filled from the same resource entries, so one position gives both a bank's
     * name and its IIN.
     */
    ArrayList<String> arrayListBank = new ArrayList<>(), arrayListIin = new ArrayList<>();
    /**
     * The type starts on the first entry, while device and bank start at -1, meaning not yet
     * chosen.
     */
    int selectedTypePos = 0, selectedDevicePos = -1, selectedBankPos = -1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.aepsa);
        setTitle("AEPS");

        mDropDownDialog = new DDD(AEPSA.this);
        // The starter must pass extras; each absent key falls back to false, "0" or 0.
        intentIsErrorOutSide = getIntent().getExtras().getBoolean("IS_ERROR_OUTSIDE", false);
        intentPIN = getIntent().getExtras().getString("PIN", "0");
        intentUserID = getIntent().getExtras().getInt("USER_ID", 0);
        intentOutletID = getIntent().getExtras().getInt("OUTLET_ID", 0);
        intentPartnerID = getIntent().getExtras().getInt("PARTNER_ID", 0);

        loader = LoaderDialog.INSTANCE.getLoader(AEPSA.this);
        loader.setCancelable(false);

        mainView = findViewById(R.id.mainView);
        transactionType = findViewById(R.id.transactionType);
        deviceType = findViewById(R.id.deviceType);
        bankName = findViewById(R.id.bankName);
        aadhaarEt = findViewById(R.id.et_aadhaar);
        amountEt = findViewById(R.id.et_amount);
        amountView = findViewById(R.id.amountView);
        btnTxt = findViewById(R.id.btnTxt);

        // the customer's banks as "name|IIN"
        for (String bank : getResources().getStringArray(R.array.aeps_banks)) {
            // Each entry must hold a |, and split takes a regex, so the bar is escaped. For an
            // entry "Bank A|123456" the name is Bank A and the IIN is 123456.
            arrayListBank.add(bank.split("\\|")[0]);
            arrayListIin.add(bank.split("\\|")[1]);
        }

        transactionType.setOnClickListener(view ->
                mDropDownDialog.showDropDownPopup(view, selectedTypePos, arrayListType, (pos, value, results) -> {
                    transactionType.setText("" + value);
                    selectedTypePos = pos;
                    btnTxt.setText("Continue to " + value.toLowerCase());
                    // the amount applies only to a withdrawal
                    amountView.setVisibility(selectedTypePos == 0 ? View.VISIBLE : View.GONE);
                }));
        deviceType.setOnClickListener(view ->
                mDropDownDialog.showDropDownPopup(view, selectedDevicePos, arrayListDevice, (pos, value, results) -> {
                    deviceType.setText("" + value);
                    selectedDevicePos = pos;
                }));
        bankName.setOnClickListener(view ->
                mDropDownDialog.showDropDownPopup(view, selectedBankPos, arrayListBank, (pos, value, results) -> {
                    bankName.setText("" + value);
                    selectedBankPos = pos;
                }));

        findViewById(R.id.btn_aeps).setOnClickListener(v -> captureFinger());
    }

    /* Checks the form, then asks the chosen device's RD service for the customer's fingerprint */
    void captureFinger() {
        double amount;
        try {
            // An empty or non-numeric amount becomes 0, which fails the range check only for a
            // withdrawal.
            amount = Double.parseDouble(amountEt.getText().toString().trim());
        } catch (NumberFormatException e) {
            amount = 0;
        }
        if (selectedDevicePos == -1) {
            showSnackbar("Please select fingerprint device");
        } else if (selectedBankPos == -1) {
            showSnackbar("Please select bank");
        } else if (!AadharValidator.isValidAadhar(aadhaarEt.getText().toString().trim())) {
            aadhaarEt.setError("Please enter valid Aadhaar number.");
            aadhaarEt.requestFocus();
        } else if (selectedTypePos == 0 && (amount < MIN_AMOUNT || amount > MAX_AMOUNT)) {
            amountEt.setError("Amount should be between ₹" + MIN_AMOUNT + " and ₹" + MAX_AMOUNT + ".");
            amountEt.requestFocus();
        } else {
            // setPackage sends the standard capture action to the one RD service app of the chosen
            // device. If that app is missing, startActivityForResult throws
            // ActivityNotFoundException, which is caught below.
            Intent intent = new Intent("in.gov.uidai.rdservice.fp.CAPTURE").setPackage(RD_PACKAGES[selectedDevicePos]);
            intent.putExtra("PID_OPTIONS", AepsCaptureActivity.PID_OPTIONS);
            try {
                startActivityForResult(intent, RD_CAPTURE);
            } catch (ActivityNotFoundException e) {
                showSnackbar(arrayListDevice.get(selectedDevicePos) + " RD service is not installed");
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode != RD_CAPTURE) {
            return;
        }
        // A cancelled capture or a missing reply passes null on to pidError. Any non-null message
        // it returns stops here, without calling the server.
        String pidData = resultCode == RESULT_OK && data != null ? data.getStringExtra("PID_DATA") : null;
        String error = AepsCaptureActivity.pidError(pidData);
        if (error != null) {
            showSnackbar(error);
            return;
        }
        String aadhaar = aadhaarEt.getText().toString().trim();
        // Read from the type selected when the reply arrives, and reused for the TYPE extra.
        int type = TYPES[selectedTypePos];
        loader.show();
        // The amount field's text is sent for every type, but only a withdrawal had it checked.
        Utility.INSTANCE.AepsMiniBank(AEPSA.this, intentUserID, intentPIN, intentOutletID, intentPartnerID, type, aadhaar,
                arrayListIin.get(selectedBankPos), arrayListBank.get(selectedBankPos), amountEt.getText().toString().trim(),
                pidData, loader, intentIsErrorOutSide, response -> {
                    IMiniBRes res = (IMiniBRes) response;
                    // Success needs both status code 1 and a data object. Anything else reports
                    // failure, with ERROR_CODE 203 and a message prefixed "Failed - ".
                    boolean isSuccess = res.getStatuscode() == 1 && res.getData() != null;
                    Intent resultIntent = new Intent();
                    resultIntent.putExtra("TRANS_STATUS", isSuccess);
                    resultIntent.putExtra("MESSAGE", res.getMsg());
                    resultIntent.putExtra("STATUS_CODE", "" + res.getStatuscode());
                    resultIntent.putExtra("ERROR_CODE", isSuccess ? 0 : 203);
                    resultIntent.putExtra("ERROR_MSG", isSuccess ? res.getMsg() : "Failed - " + res.getMsg());
                    resultIntent.putExtra("TYPE", type);
                    // Masks everything up to the eighth character, so a 12-digit number keeps its
                    // last four digits.
                    resultIntent.putExtra("AADHAR_NUM", "XXXXXXXX" + aadhaar.substring(8));
                    resultIntent.putExtra("BANK_NAME", arrayListBank.get(selectedBankPos));
                    resultIntent.putExtra("DEVICE_NAME", arrayListDevice.get(selectedDevicePos));
                    // The amounts, RRN, ids, time and mini statement are added only on success, so
                    // after a failure the host finds them absent.
                    if (isSuccess) {
                        resultIntent.putExtra("BALANCE_AMOUNT", res.getData().getBalance());
                        resultIntent.putExtra("AMOUNT", res.getData().getAmount());
                        resultIntent.putExtra("RRN", res.getData().getLiveID());
                        resultIntent.putExtra("TXN_ID", res.getData().getTransactionID());
                        resultIntent.putExtra("TRANS_TIME", res.getData().getTransactionTime());
                        resultIntent.putExtra("MINI_STATEMENT_LIST", res.getData().getMiniStatement());
                    }
                    // RESULT_OK is set for failures too; the host tells the two apart by
                    // TRANS_STATUS.
                    setResult(RESULT_OK, resultIntent);
                    finish();
                });
    }

    /** Shows a long snackbar on red, as MAA does. */
    void showSnackbar(String message) {
        Snackbar snackbar = Snackbar.make(mainView, message, Snackbar.LENGTH_LONG);
        snackbar.getView().setBackgroundColor(Color.RED);
        snackbar.show();
    }
}
